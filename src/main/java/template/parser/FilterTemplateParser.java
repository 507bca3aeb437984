/*
 * SAX handler that turns filter template XML into a list of FilterEntity trees: a filter holds
 * actions, an action holds animations, and an animation holds a begin and an end parameter set.
 * startElement creates the entity for each tag and fills it from the attributes; endElement
 * attaches the finished entity to the one held in the matching current field. Because each current
 * field holds only the latest open element of its kind, results are correct only when tags nest in
 * that order.
 */
package template.parser;

import com.dalveren.sz.sysalia.template.entity.ActionEntity;
import com.dalveren.sz.sysalia.template.entity.AnimationEntity;
import com.dalveren.sz.sysalia.template.entity.FilterEntity;
import com.dalveren.sz.sysalia.template.entity.ParamEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class FilterTemplateParser extends TemplateAttributeParser {

    /**
     * Each current field is replaced when its tag opens and is read when that tag or a child tag
     * closes.
     */
    public FilterEntity currentFilter;
    public ActionEntity currentAction;
    public AnimationEntity currentAnimation;
    public ParamEntity beginParam;
    public ParamEntity endParam;

    public List<FilterEntity> filters;

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // Children are attached on close, so each entity already holds its own children when it is
        // added to its parent.
        if ("filter".equals(qName)) {
            filters.add(currentFilter);
        } else if ("action".equals(qName)) {
            currentFilter.addActionEntity(currentAction);
        } else if ("animation".equals(qName)) {
            currentAction.addAnimationEntity(currentAnimation);
        } else if ("param_begin".equals(qName)) {
            currentAnimation.setBeginParamEntity(beginParam);
        } else if ("param_end".equals(qName)) {
            currentAnimation.setEndParamEntity(endParam);
        }

        super.endElement(uri, localName, qName);

    }

    @Override
    public void startDocument() throws SAXException {
        // A fresh list for each document, so reusing the handler does not mix results.
        filters = new ArrayList<>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // An exception from attribute parsing, such as an unparsable param value, is printed and
        // dropped. The entity stays partly filled and is still attached when its tag closes.
        try {
            if ("filter".equals(qName)) {
                currentFilter = new FilterEntity();
                parseFilter(currentFilter, attributes);
            } else if ("action".equals(qName)) {
                currentAction = new ActionEntity();
                parseAction(currentAction, attributes);
            } else if ("animation".equals(qName)) {
                currentAnimation = new AnimationEntity();
                parseAnimation(currentAnimation, attributes);
            } else if ("param_begin".equals(qName)) {
                beginParam = new ParamEntity();
                parseParams(beginParam, attributes);
            } else if ("param_end".equals(qName)) {
                endParam = new ParamEntity();
                parseParams(endParam, attributes);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        super.startElement(uri, localName, qName, attributes);
    }

    @Override
    public void characters(char[] ch, int start, int length) throws SAXException {
        super.characters(ch, start, length);
    }

    @Override
    public void endDocument() throws SAXException {
        super.endDocument();
    }

    /**
     * Null until a parse has started; holds only filters whose closing tag was seen.
     */
    public List<FilterEntity> getFilters() {
        return filters;
    }


}
