package app.network.upload;

import upload.core.BaseRecord;

/**
 * 上传结果
 */

public class UploadResult extends BaseRecord {
}
