/*
 * Decides a file's format by trying a fixed list of FormatSniffer instances against one shared
 * DefaultExtractorInput over a FileDataSource. Sniffers run in registration order, and the first
 * that accepts gives the returned id. Any sniffer exception counts as a rejection. The peek
 * position is rewound after every attempt, and the data source is closed on every return path
 * after creation.
 */
package extractor.input;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

import tg0.PrimaryFormatSniffer;
import tg0.QuaternaryFormatSniffer;
import tg0.QuinaryFormatSniffer;
import tg0.SecondaryFormatSniffer;
import tg0.TertiaryFormatSniffer;

public class FormatProber {
    /**
     * The first match wins, so this order decides between sniffers that would accept the same
     * file.
     */
    public static List<FormatSniffer> sniffers = new ArrayList<>();
    static {
        sniffers.add(new PrimaryFormatSniffer());
        sniffers.add(new SecondaryFormatSniffer());
        sniffers.add(new TertiaryFormatSniffer());
        sniffers.add(new QuaternaryFormatSniffer());
        sniffers.add(new QuinaryFormatSniffer());
    }


    public static void closeQuietly(DataSource2 source) {
        if (source != null) {
            try {
                source.close();
            } catch (Exception ignored) {
                ignored.printStackTrace();
            }
        }
    }

    public static int probeFormat(String path){
        if (TextUtils.isEmpty(path)) {
            return -1;
        }
        ExtractorInput input;
        DataSource2 dataSource = null;
        try {
            dataSource = new FileDataSource();
            // open reports failure by returning 0 rather than throwing, so a missing file is not
            // caught here and probing continues with a zero length.
            dataSource.open(path);
            long fileLength = dataSource.getLength();
            input = new DefaultExtractorInput(dataSource, 0, fileLength);
        } catch (Exception ignored) {
            closeQuietly(dataSource);
            return -1;
        }
        for (FormatSniffer sniffer : sniffers) {
            try {
                // A sniffer that throws is treated as a non-match, and the loop moves to the next
                // one.
                if (sniffer.sniff(input)) {
                    closeQuietly(dataSource);
                    return sniffer.getFormatId();
                }
            }catch (Exception e){
            }finally {
                // Each sniffer starts again at offset 0 and reuses bytes earlier sniffers already
                // pulled into the buffer.
                input.resetPeekPosition();
            }
        }
        closeQuietly(dataSource);
        return -1;
    }
}
