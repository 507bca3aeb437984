/*
 * Holds a parsed response: status, the ab_test string and a config that is null without a data
 * key.
 */
package com.dalveren.sz.mmsimageloader.Cloud

import com.google.gson.annotations.SerializedName

class DataConfig {
   var status: Int = 0
   var data: ImageLoaderConfig? = null

   @SerializedName("ab_test")
   var abTest: String = ""

   override fun toString(): String {
      return "DataConfig(status=$status, abTest='$abTest', data=$data)"
   }
}
