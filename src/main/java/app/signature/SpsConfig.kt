/*
 * Configuration handed to the signature bridge modules: channel, enablement, SPS types and app id,
 * plus a signature check and lookups of user keys and session signatures.
 */
package app.signature

import android.content.Context
import com.dalveren.shpssdk.SPSType

public interface SpsConfig {
  
  public fun getChannel(): String
  
  public fun isEnabled(context: Context): Boolean
  
  public fun getSpsTypes(context: Context): List<SPSType>
  
  public fun getAppId(context: Context): String
  
  public fun verifySignature(uid: String, sessionId: String, seed: String): Boolean
  
  public fun getUserKey(uid: String): String
  
  public fun getSessionSignature(sessionId: String): String
}
