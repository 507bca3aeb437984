/*
 * Serializes a ParamsBuilder's string parameters into one flat form body, with each name and value
 * URL-encoded and joined by encoded separators. asString and writeContent both build the text with
 * appendFields and then cut the trailing separator the loop leaves behind. writeContent sends the
 * result through the inherited output stream, so setOutput must be called first.
 */
package com.dalveren.shpssdk.http.net.body;

import com.dalveren.shpssdk.codec.StringCodec;
import com.dalveren.shpssdk.http.form.ParamsBuilder;
import com.dalveren.shpssdk.http.net.progress.ProgressListener;

import java.io.IOException;
import java.util.IdentityHashMap;
import java.util.Set;

public class FormUrlEncodedBody extends PartWriter
{
    public FormUrlEncodedBody(final ParamsBuilder form, final String charset)
    {
        super(
                form,
                charset
        );
    }

    /**
     * For each key, appends the name, a separator, the value and another separator. Keys are
     * compared by identity, so two keys with equal names both appear, in the map's unspecified
     * iteration order.
     */
    private void appendFields(final StringBuffer writer)
    {
        final Set<ParamsBuilder.ParamKey> currentKeys = this.formData.getParams().keySet();
        final IdentityHashMap<ParamsBuilder.ParamKey, String> currentValues = this.formData.getParams();

        for (final ParamsBuilder.ParamKey currentParamKey : currentKeys)
        {
            final String keyVal = urlEncode(currentParamKey.getName());
            final String value = urlEncode(currentValues.get(currentParamKey));

            writer.append(keyVal).append(StringCodec.decodeXor("4A", "wvwuvuwvu"))
                    .append(value).append(StringCodec.decodeXor("50", "vuuuvuvvw"));
        }
    }

    @Override
    public String asString()
    {
        if (this.formData.getParams() == null || this.formData.getParams().size() == 0)
        {
            return "";
        }

        StringBuffer value = new StringBuffer();
        appendFields(value);
        // Two pairs give four separators, and only the final one is removed.
        return value.substring(0, value.length() - 1);
    }

    @Override
    public void writeTo(final ProgressListener listener) throws IOException
    {
        // The listener is ignored, so this body reports no progress.
        writeContent();
    }

    @Override
    public void writeContent() throws IOException
    {
        if (this.formData == null)
        {
            return;
        }
        if (this.formData.getParams() != null && this.formData.getParams().size() > 0)
        {
            StringBuffer form = new StringBuffer();
            appendFields(form);
            // 移除最后一个字符
            output.write(form.substring(0, form.length() - 1).getBytes(charset));
        }
    }
}
