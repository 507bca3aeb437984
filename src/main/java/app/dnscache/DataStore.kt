/*
 * String storage addressed by module plus key, where written values may be null.
 */
package app.dnscache

public interface DataStore {
  
  public fun writeData(module: String, dataKey: String, value: String?)

  public fun readData(module: String, dataKey: String): String?
}
