/*
 * Parses template XML files with SAX, using a handler that fits each entity kind. Each public
 * parse method runs parseXml with its own handler and returns the list the handler collected. An
 * empty path, a missing file or a parse error stops parsing without throwing, so the caller gets
 * whatever the handler holds at that point.
 */
package app.media.render;

import android.text.TextUtils;

import com.dalveren.sz.sysalia.template.entity.FilterEntity;
import com.dalveren.sz.sysalia.template.entity.InputGroupEntity;

import java.io.File;
import java.io.IOException;
import java.util.List;

import javax.xml.parsers.ParserConfigurationException;
import javax.xml.parsers.SAXParser;
import javax.xml.parsers.SAXParserFactory;

import org.xml.sax.SAXException;

import template.parser.FilterTemplateParser;
import template.parser.InputGroupTemplateParser;
import template.parser.TemplateAttributeParser;
import template.parser.TransitionTemplateParser;

public class TemplateXmlParser {
  public List<FilterEntity> parseFilters(String filePath){
    FilterTemplateParser parser = new FilterTemplateParser();
    parseXml(filePath,parser);
    return parser.getFilters();
  }

  public List<InputGroupEntity> parseInputGroups(String filePath){
    InputGroupTemplateParser inputGroupTemplateParser = new InputGroupTemplateParser();
    parseXml(filePath,inputGroupTemplateParser);
    return inputGroupTemplateParser.getInputGroups();
  }

  /**
   * Same entity type as parseInputGroups, but parsed with the transition handler.
   */
  public List<InputGroupEntity> parseInputGroupsV2(String filePath){
    TransitionTemplateParser inputGroupTemplateParser = new TransitionTemplateParser();
    parseXml(filePath,inputGroupTemplateParser);
    return inputGroupTemplateParser.getInputGroups();
  }

  public void parseXml(String filePath, TemplateAttributeParser attributeParser){
    // Empty paths and files that do not exist are skipped silently, and the handler sees no input.
    if(TextUtils.isEmpty(filePath)){
      return ;
    }
    File xmlFile = new File(filePath);
    if(!xmlFile.exists()){
      return ;
    }
    SAXParserFactory factory = SAXParserFactory.newInstance();
    try {
      // template files must not pull in external entities
      factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
      factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      SAXParser parser = factory.newSAXParser();
      parser.parse(xmlFile,attributeParser);
    } catch (ParserConfigurationException e) {
      e.printStackTrace();
    } catch (SAXException e) {
      e.printStackTrace();
    } catch (IOException e) {
      e.printStackTrace();
    }
  }
}
