/*
 * Base for request bodies: it holds the charset, the ParamsBuilder data and the DataOutputStream
 * that a subclass writes into, and it offers URL encoding and a closing marker. Subclasses produce
 * a text form in asString and write bytes in writeContent, with writeTo as the entry point that
 * takes a listener. output must be set through setOutput beforehand.
 */
package com.dalveren.shpssdk.http.net.body;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.http.form.ParamsBuilder;
import com.dalveren.shpssdk.http.net.progress.ProgressListener;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public abstract class PartWriter
{
    public static final String NULL_NAME = null;
    public static final String BOUNDARY = StringCodec.decodeXor("1619185814181B18191B581D0203075B1B1301", "uvuvwwvuv");
    public static final String TERMINATOR = StringCodec.decodeXor("5A5B", "wvuuwwvww");

    public String charset;
    public DataOutputStream output;
    public ParamsBuilder formData;
    public ProgressListener progressListener;


    public PartWriter(ParamsBuilder formData, String charset)
    {
        // A null charset is replaced by an encoded default; any other value is not checked until
        // getBytes uses it.
        if (charset == null)
        {
            charset = StringCodec.decodeXor("2021335B4F", "uuuvwwuuw");
        }

        this.charset = charset;
        this.formData = formData;
    }

    public void setProgressListener(final ProgressListener progressListener)
    {
        this.progressListener = progressListener;
    }

    public void setOutput(final DataOutputStream output)
    {
        this.output = output;
    }

    /**
     * 返回此part的表述内容
     */
    abstract public String asString();

    /**
     * write the part
     *
     * @throws java.io.IOException
     */
    abstract public void writeTo(final ProgressListener listener) throws IOException;

    public String urlEncode(final String valueToEncode)
    {
        try
        {
            // Always encodes with a fixed encoded charset name, not the instance's charset field.
            // If that name is unsupported, the stack trace is printed and null is returned.
            return URLEncoder.encode(valueToEncode, StringCodec.decodeXor("2021305B4E", "uuvvvvuwv"));
        }
        catch (UnsupportedEncodingException localUnsupportedEncodingException)
        {
            localUnsupportedEncodingException.printStackTrace();
        }
        return null;
    }

    public void writeEnd() throws IOException
    {
        // Writes the encoded closing marker, then flushes and closes output, so nothing more can
        // be written to this stream.
        output.writeBytes(
                StringCodec.decodeXor("7B7C585A161A1A5914191B18181B5B1F0303065B1B1201585A7A7D", "vvuwuuwww"));
        output.flush();
        output.close();
    }

    abstract public void writeContent() throws IOException;
}
