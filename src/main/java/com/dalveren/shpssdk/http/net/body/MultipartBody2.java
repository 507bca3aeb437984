/*
 * Builds a multipart body from a ParamsBuilder's string fields and file fields and streams it into
 * the inherited output. writeContent writes every field part first, then every file part, then the
 * closing marker from writeEnd. writeEnd also flushes and closes the stream, so setOutput must
 * come before it and the body can be written only once per stream. File contents are copied in
 * chunks, and after each chunk the listener (set at construction or by writeTo) gets the file
 * index, the bytes sent so far and the file length. asString instead returns a flat text summary
 * of the string fields only.
 */
package com.dalveren.shpssdk.http.net.body;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.http.form.ParamsBuilder;
import com.dalveren.shpssdk.http.net.MimeTypes;
import com.dalveren.shpssdk.http.net.progress.ProgressListener;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Set;

public class MultipartBody2 extends PartWriter
{
    /**
     * Read by writeFile; when it is null, progress is not reported.
     */
    private ProgressListener listener = null;

    public MultipartBody2(final ParamsBuilder form)
    {
        super(
                form,
                StringCodec.decodeXor("222231584F", "wvwuwvuww")
        );
    }

    public MultipartBody2(final ParamsBuilder form, final String charset)
    {
        super(
                form,
                charset);
    }

    public MultipartBody2(final ParamsBuilder form, final String charset, final ProgressListener listener)
    {
        super(
                form,
                charset);
        this.listener = listener;
    }

    /**
     * Every string field is collected into one buffer and written once, encoded with charset.
     * Names are URL-encoded before they go into the part; values are written as they are.
     */
    private void writeFieldHeaders() throws IOException
    {
        StringBuilder formData = new StringBuilder();
        final Set<ParamsBuilder.ParamKey> currentKeys = this.formData.getParams().keySet();

        final IdentityHashMap<ParamsBuilder.ParamKey, String> currentValues = this.formData.getParams();

        for (final ParamsBuilder.ParamKey currentParamKey : currentKeys)
        {
            final String urlEncodedName = urlEncode(currentParamKey.getName());
            final String value = currentValues.get(currentParamKey);

            // Each field opens with two encoded pieces wrapped around its URL-encoded name, then
            // two line breaks come before the raw value.
            formData.append(StringCodec.decodeXor("787F585B161A1859151A1818191B5B1D030205581B1301787F", "uuuvuuuwv"));
            formData.append(StringCodec.decodeXor("35181B021219035B321F040519041E031F19184D551018051A5B121703144D5719161B134B55", "vwuvwwwvv"))
                    .append(urlEncodedName)
                    .append(StringCodec.decodeXor("54", "vwvuwvwuw"));
            formData.append("\r\n");
            formData.append("\r\n");
            formData.append(value);
        }

        // All fields go out in a single write, and the characters are converted with charset here,
        // unlike the file headers below.
        output.write(formData.toString().getBytes(charset));
    }

    private void writeFiles() throws IOException
    {
        final Set<ParamsBuilder.ParamKey> currentKeys = this.formData.getFileParams().keySet();
        final IdentityHashMap<ParamsBuilder.ParamKey, File> currentFiles = this.formData.getFileParams();

        // Counts only the files actually written, because null entries are skipped before the
        // increment. This is the index passed to the listener.
        int index = 0;
        for (final ParamsBuilder.ParamKey currentParamKey : currentKeys)
        {
            StringBuilder formPart = new StringBuilder();

            final String keyVal = urlEncode(currentParamKey.getName());
            final File currentFile = currentFiles.get(currentParamKey);
            if (currentFile == null)
            {
                continue;
            }

            String filename = currentFile.getName();
            formPart.append(StringCodec.decodeXor("787D585816191A5B151A1A181A1B581F0102055A1B10017B7D",
                            "uwuuuvwuv"))
                    .append(StringCodec.decodeXor("36181B02121B035A321C040519041C031E191B4D551018071A5A121403144D571B161A134855",
                            "uwuvwuwwv")).append(keyVal)
                    .append(StringCodec.decodeXor("554E56131E1B121B171A104B57", "wuvuwwwuv"))
                    .append(filename)
                    .append(StringCodec.decodeXor("55", "wvwuwwuwv"))
                    .append("\r\n")
                    .append(StringCodec.decodeXor("341A180313190258230E05134D56", "wuvwvwvuw"))
                    .append(MimeTypes.getInstance().getMimeType(filename)).append("\r\n")
                    .append("\r\n");
            // writeBytes emits each char as a single byte, keeping only its low eight bits, so
            // this header is not encoded with charset.
            output.writeBytes(formPart.toString());
            writeFile(currentFile, index);
            index++;
        }
    }

    private void appendFieldNames(StringBuffer writer)
    {
        final Set<ParamsBuilder.ParamKey> currentKeys = this.formData.getParams().keySet();
        final IdentityHashMap<ParamsBuilder.ParamKey, String> currentValues = this.formData.getParams();

        for (final ParamsBuilder.ParamKey currentParamKey : currentKeys)
        {
            urlEncode(currentParamKey.getName());
            final String value = urlEncode(currentValues.get(currentParamKey));

            // The raw name is appended here while the value is URL-encoded, and a separator
            // follows each pair.
            writer.append(currentParamKey.getName()).append(StringCodec.decodeXor("48", "uvuuwwwuw"))
                    .append(value).append(StringCodec.decodeXor("51", "wvvwvuuuu"));
        }
    }

    private void writeFile(final File uploadFile, final int index) throws IOException
    {
        final DataInputStream input = new DataInputStream(new FileInputStream(uploadFile));
        long total = uploadFile.length();

        long progress = 0L;
        // Reports zero before any bytes are copied. For example, a 25,000-byte file read in full
        // 10,240-byte chunks gives callbacks at 0, 10,240, 20,480 and 25,000, with a total of
        // 25,000 each time.
        notifyProgress(index, listener, progress, total);

        final int bufferLength = 10 * 1024;

        final byte[] buffer = new byte[bufferLength];
        int bytesRead;
        while ((bytesRead = input.read(buffer)) != -1)
        {
            output.write(buffer, 0, bytesRead);
            progress += bytesRead;
            notifyProgress(index, listener, progress, total);
        }
        input.close();
    }

    private void notifyProgress(final int index, final ProgressListener listener, final long progress, final long total)
    {
        if (listener != null)
        {
            listener.onProgress(index, progress, total);
        }
    }

    @Override
    public String asString()
    {
        StringBuffer form = new StringBuffer();
        if (formData.getParams() != null)
        {
            appendFieldNames(form);
        }
        if (form.length() == 0)
        {
            return "";
        }
        // Drops the separator left after the last pair; an empty params map returns an empty
        // string.
        return form.substring(0, form.length() - 1);
    }

    @Override
    public void writeTo(final ProgressListener listener) throws IOException
    {
        // 设置进度通知
        this.listener = listener;
        // Replaces any listener given to the constructor, even with null.
        writeContent();
    }

    @Override
    public void writeContent() throws IOException
    {
        // Each section is skipped when its map is null or empty, but the closing marker is written
        // either way.
        if (formData.getParams() != null && formData.getParams().size() > 0)
        {
            writeFieldHeaders();
        }
        if (formData.getFileParams() != null && formData.getFileParams().size() > 0)
        {
            writeFiles();
        }

        // 写入end
        writeEnd();
    }
}
