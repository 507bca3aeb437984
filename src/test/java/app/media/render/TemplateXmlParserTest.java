package app.media.render;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalveren.sz.sysalia.template.entity.ActionEntity;
import com.dalveren.sz.sysalia.template.entity.FilterEntity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.FileWriter;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class TemplateXmlParserTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void aTemplateFileGivesItsFiltersWithTheirActions() throws Exception {
        File xml = folder.newFile("filter.xml");
        try (FileWriter w = new FileWriter(xml)) {
            w.write("<template>"
                    + "<filter index=\"2\" begin=\"500\" duration=\"1500\">"
                    + "<action order=\"1\" begin=\"0\" end=\"800\" name=\"fade\" repeat=\"0\">"
                    + "<animation begin=\"0\" end=\"800\" transformType=\"alpha\">"
                    + "<param_begin param1=\".5\"/><param_end param1=\"1\"/>"
                    + "</animation></action></filter></template>");
        }

        List<FilterEntity> filters = new TemplateXmlParser().parseFilters(xml.getPath());

        assertEquals(1, filters.size());
        FilterEntity filter = filters.get(0);
        assertEquals(2, filter.getIndex());
        assertEquals(500L, filter.getBegin());
        ActionEntity action = filter.getActionList().get(0);
        assertEquals("fade", action.getName());
        assertEquals(800L, action.getEnd());
        assertEquals(1, action.getAnimationList().size());
    }

    @Test
    public void aMissingFileIsNotParsed() {
        assertNull(new TemplateXmlParser().parseFilters(new File(folder.getRoot(), "none.xml").getPath()));
        assertNull(new TemplateXmlParser().parseFilters(""));
    }
}
