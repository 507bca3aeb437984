/*
 * Persists each string value as its own file, one per module and key, inside the app's private
 * httpdns directory. One read/write lock per instance guards the files, so reads may overlap while
 * a write runs alone. Both methods need the HttpDNS singleton's context and do nothing when it is
 * null. Read failures are swallowed and give null, while write failures are logged.
 */
package app.dnscache

import android.content.Context
import android.text.TextUtils
import app.httpdns.HttpDnsLog
import com.dalveren.httpdns.HttpDNS
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.concurrent.locks.ReentrantReadWriteLock

public class DnsFileDataStore : DataStore {
  
  protected val lock: ReentrantReadWriteLock = ReentrantReadWriteLock()
  
  override fun readData(module: String, dataKey: String): String? {
      // For example, module "dns" with key "hosts" maps to the file dns_hosts.
      val key = module + "_" + dataKey
      val context = HttpDNS.getInstance().context ?: return null
      var result: String? = null
      var fis: FileInputStream? = null
      lock.readLock().lock()
      try {
          val file = File(context.getDir("httpdns", Context.MODE_PRIVATE), key)
          if (file.exists()) {
              fis = FileInputStream(file)
              // The file is read into one buffer sized from the stream's available byte count and
              // decoded with the platform default charset.
              val buffer = ByteArray(fis.available())
              fis.read(buffer)
              result = String(buffer)
          }
      } catch (e: Exception) {
      } finally {
          lock.readLock().unlock()
          if (fis != null) {
              try {
                  fis.close()
              } catch (ex: Exception) {
              }
          }
      }
      return result
  }
  
  override fun writeData(module: String, dataKey: String, value: String?) {
      val key = module + "_" + dataKey
      // Null or empty values return before the disk is touched, so they never clear an existing
      // entry.
      if (TextUtils.isEmpty(value)) {
          return
      }
      val context = HttpDNS.getInstance().context ?: return
      var fos: FileOutputStream? = null
      lock.writeLock().lock()
      try {
          val f = File(context.getDir("httpdns", Context.MODE_PRIVATE), key)
          // FileOutputStream truncates an existing file, so each write replaces the stored value.
          fos = FileOutputStream(f)
          fos.write(value!!.toByteArray())
      } catch (e: Exception) {
          HttpDnsLog.error("FileUtils", "save cache:" + e.localizedMessage)
      } finally {
          lock.writeLock().unlock()
          if (fos != null) {
              try {
                  fos.close()
              } catch (e: Exception) {
              }
          }
      }
  }

  companion object
}
