/*
 * SAX handler that builds InputGroupEntity trees from template XML. An inputGroup holds inputs and
 * a splice; inputs and the splice hold actions, actions hold animations, and each animation takes
 * a begin and an end parameter set. startElement creates and fills the entity for each tag, and
 * endElement attaches it to its parent through the current fields, which hold the latest open
 * element of each kind. Parameter tags are accepted in both snake_case and camelCase spellings.
 */
package template.parser;

import com.dalveren.sz.sysalia.template.entity.ActionEntity;
import com.dalveren.sz.sysalia.template.entity.AnimationEntity;
import com.dalveren.sz.sysalia.template.entity.InputEntity;
import com.dalveren.sz.sysalia.template.entity.InputGroupEntity;
import com.dalveren.sz.sysalia.template.entity.ParamEntity;
import com.dalveren.sz.sysalia.template.entity.SpliceEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class InputGroupTemplateParser extends TemplateAttributeParser {

    /**
     * Replaced each time an inputGroup opens; inputs and the splice attach to it when they close.
     */
    public InputGroupEntity currentGroup;
    public InputEntity currentInput;
    public SpliceEntity currentSplice;
    public ActionEntity currentAction;
    public AnimationEntity currentAnimation;
    public ParamEntity beginParam;
    public ParamEntity endParam;

    public List<InputGroupEntity> inputGroups;

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        // The group is added on close, after all its inputs and its splice are attached.
        if ("inputGroup".equals(qName)) {
            inputGroups.add(currentGroup);
        } else if ("input".equals(qName)) {
            currentGroup.addInputEntity(currentInput);
            // Cleared on close so that a later action is not routed to a finished input.
            currentInput = null;
        } else if ("splice".equals(qName)) {
            currentGroup.setSpliceEntity(currentSplice);
            // Cleared so that actions after the splice closes are not added to it.
            currentSplice = null;
        } else if ("action".equals(qName)) {
            // An action goes to the open input first, otherwise to the open splice; with neither
            // open it is dropped.
            if (currentInput != null) {
                currentInput.addActionEntity(currentAction);
            } else if (currentSplice != null) {
                currentSplice.addActionEntity(currentAction);
            }
        } else if ("animation".equals(qName)) {
            currentAction.addAnimationEntity(currentAnimation);
        } else if ("param_begin".equals(qName) || "paramBegin".equals(qName)) {
            currentAnimation.setBeginParamEntity(beginParam);
        } else if ("param_end".equals(qName) || "paramEnd".equals(qName)) {
            currentAnimation.setEndParamEntity(endParam);
        }

        super.endElement(uri, localName, qName);

    }

    @Override
    public void startDocument() throws SAXException {
        // A fresh list for each document, so results from earlier parses are not kept.
        inputGroups = new ArrayList<>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Parse errors are printed and swallowed, so the element still opens and closes as usual.
        try {
            if ("inputGroup".equals(qName)) {
                currentGroup = new InputGroupEntity();
                parseInputGroup(currentGroup, attributes);
            } else if ("input".equals(qName)) {
                currentInput = new InputEntity();
                parseInput(currentInput, attributes);
            } else if ("splice".equals(qName)) {
                // A splice reads no attributes; only its actions fill it.
                currentSplice = new SpliceEntity();
            } else if ("action".equals(qName)) {
                currentAction = new ActionEntity();
                parseAction(currentAction, attributes);
            } else if ("animation".equals(qName)) {
                currentAnimation = new AnimationEntity();
                parseAnimation(currentAnimation, attributes);
            } else if ("param_begin".equals(qName) || "paramBegin".equals(qName)) {
                beginParam = new ParamEntity();
                parseParams(beginParam, attributes);
            } else if ("param_end".equals(qName) || "paramEnd".equals(qName)) {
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
     * Null until a parse has begun; holds only groups whose closing tag was seen.
     */
    public List<InputGroupEntity> getInputGroups() {
        return inputGroups;
    }

}
