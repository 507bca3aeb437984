/*
 * Keeps a per-storeId cache of upload signatures as a single JSON document in MmsLocalStore, which
 * Gson parses into LocalUploadSignatureInfo on every call. Reading and adding are both
 * read-modify-write cycles on that document. Both methods are synchronized on the class, so within
 * the process one cannot overwrite the other's changes.
 */
package app.upload.util;

import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.dalveren.sz.picuploadsdk.utils.MmsLocalStore;
import com.dalveren.video.feedvideolibrary.upload.bean.LocalUploadSignatureInfo;
import com.dalveren.video.feedvideolibrary.upload.bean.LocalUploadSignatureInfoBean;
import com.dalveren.video.feedvideolibrary.upload.bean.UploadSignatureInfo;

import java.util.List;

public class LocalSignatureStore {
	public static synchronized List<LocalUploadSignatureInfoBean> getAvailableSignatures(int reqSignNum, int storeId, String resources) {
		try {
			LocalUploadSignatureInfo localSignatureInfo;
			String signatureInfoStr = MmsLocalStore.getSignatureInfo(storeId);
			if (!TextUtils.isEmpty(signatureInfoStr)) {
				localSignatureInfo = new Gson().fromJson(signatureInfoStr, LocalUploadSignatureInfo.class);
			} else {
				localSignatureInfo = null;
			}
			// If nothing is stored, or the JSON parses to null, the method returns null without
			// writing anything back.
			if (localSignatureInfo == null) return null;

			List<LocalUploadSignatureInfoBean> cacheSignatures = localSignatureInfo
					.findAvailableSignatureInfo(resources, reqSignNum);
			new StringBuilder().append("getAvailableSignatureInfoFromLocal, find cache id:").append(cacheSignatures);
			// The whole object is written back after the lookup, so any state
			// findAvailableSignatureInfo leaves in it is persisted.
			String latestSignatureInfoStr = new Gson().toJson(localSignatureInfo);
			new StringBuilder()
					.append("getAvailableSignatureInfoFromLocal, will write latest cache id into database:\n")
					.append(latestSignatureInfoStr);
			MmsLocalStore.saveSignatureInfo(latestSignatureInfoStr, storeId);
			return cacheSignatures;
		} catch (Throwable e) {
			new StringBuilder().append("getAvailableSignatureInfoFromLocal, e:").append(e.toString());
		}
		return null;
	}

	public static synchronized void saveAdditionalSignature(UploadSignatureInfo signature, int storeId) {
		try {
			LocalUploadSignatureInfoBean localSignatureEntity = signature.generateLocalEntity();
			// A null entity means nothing is read or written.
			if (localSignatureEntity != null) {
				LocalUploadSignatureInfo localSignatureInfo;
				String signatureInfoStr = MmsLocalStore.getSignatureInfo(storeId);
				new StringBuilder().append("saveAdditionalSignatureEntityIfNeed, read signatureInfoStr from database:")
						.append(signatureInfoStr);
				if (!TextUtils.isEmpty(signatureInfoStr)) {
					localSignatureInfo = new Gson().fromJson(signatureInfoStr, LocalUploadSignatureInfo.class);
				} else {
					localSignatureInfo = null;
				}
				// A fresh container lets the first signature be saved when nothing is stored yet.
				if (localSignatureInfo == null) {
					localSignatureInfo = new LocalUploadSignatureInfo();
				}
				localSignatureInfo.addUploadSignatureInfo(localSignatureEntity);
				String latestSignatureInfoStr = new Gson().toJson(localSignatureInfo);
				new StringBuilder()
						.append("saveAdditionalSignatureEntityIfNeed, write latestSignatureInfoStr in database:")
						.append(latestSignatureInfoStr);
				MmsLocalStore.saveSignatureInfo(latestSignatureInfoStr, storeId);
			}
		} catch (Throwable e) {
			Log.e("SignatureUtils", "saveAdditionalSignatureEntityIfNeed, throwable:" + e.toString());
		}
	}
}
