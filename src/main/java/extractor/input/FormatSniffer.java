/*
 * Tests an input for one format and reports that format's numeric id.
 */
package extractor.input;

import java.io.IOException;

public interface FormatSniffer {

    boolean sniff(ExtractorInput input) throws IOException;

    int getFormatId();

}
