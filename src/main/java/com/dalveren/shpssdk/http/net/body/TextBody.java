/*
 * Wraps a single string as a request body and sends its bytes in charset, with no form data and no
 * closing marker; asString returns the text itself.
 */
package com.dalveren.shpssdk.http.net.body;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.http.net.progress.ProgressListener;

import java.io.IOException;

public class TextBody extends PartWriter
{
    private String text;

    public TextBody(String text)
    {
        super(
                null,
                StringCodec.decodeXor("2223315B4E", "wwwvvuuuv")
        );
        this.text = text;
    }

    public TextBody(String text, String charset)
    {
        super(
                null,
                charset
        );
        this.text = text;
    }

    public void setText(final String text)
    {
        this.text = text;
    }

    @Override
    public String asString()
    {
        return this.text;
    }

    @Override
    public void writeTo(final ProgressListener listener) throws IOException
    {
        // The listener is ignored.
        writeContent();
    }

    @Override
    public void writeContent() throws IOException
    {
        // A null text writes nothing rather than failing, and output must already be set.
        if (this.text != null)
        {
            output.write(text.getBytes(charset));
        }
    }

    public String getText()
    {
        return text;
    }
}
