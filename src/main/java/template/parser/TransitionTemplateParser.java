/*
 * SAX handler that builds InputGroupEntity trees from transition template XML. A group holds
 * inputs and a transition, each of which holds actions; actions hold animations, and animations
 * hold begin and end parameter sets. Each tag's entity is created and filled from attributes when
 * the tag opens and attached to its parent when it closes. The transition reads order, duration
 * and repeat from its attributes. The current fields track the latest open element of each kind,
 * so results are correct only when tags nest in that order.
 */
package template.parser;

import com.dalveren.sz.sysalia.template.entity.ActionEntity;
import com.dalveren.sz.sysalia.template.entity.AnimationEntity;
import com.dalveren.sz.sysalia.template.entity.InputEntity;
import com.dalveren.sz.sysalia.template.entity.InputGroupEntity;
import com.dalveren.sz.sysalia.template.entity.ParamEntity;
import com.dalveren.sz.sysalia.template.entity.TransitionEntity;

import java.util.ArrayList;
import java.util.List;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;

public class TransitionTemplateParser extends TemplateAttributeParser {

    /**
     * Replaced each time an inputGroup opens; inputs and the transition attach to it when they
     * close.
     */
    public InputGroupEntity currentGroup;
    public InputEntity currentInput;
    public TransitionEntity currentTransition;
    public ActionEntity currentAction;
    public AnimationEntity currentAnimation;
    public ParamEntity beginParam;
    public ParamEntity endParam;

    public List<InputGroupEntity> inputGroups;

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        if ("inputGroup".equals(qName)) {
            // The group joins the result only on close, after its inputs and transition are
            // attached.
            inputGroups.add(currentGroup);
        } else if ("input".equals(qName)) {
            currentGroup.addInputEntity(currentInput);
            // Cleared so that actions after this input closes go to the transition, or are
            // dropped.
            currentInput = null;
        } else if ("transition".equals(qName)) {
            currentGroup.setTransitionEntity(currentTransition);
            // Cleared so that a closed transition no longer receives actions.
            currentTransition = null;
        } else if ("action".equals(qName)) {
            // An action goes to the open input first, otherwise to the open transition; with
            // neither open it is dropped.
            if (currentInput != null) {
                currentInput.addActionEntity(currentAction);
            } else if (currentTransition != null) {
                currentTransition.addActionEntity(currentAction);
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
        // A fresh list for each document, so repeated parses do not share results.
        inputGroups = new ArrayList<>();
        super.startDocument();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Attribute errors are printed and swallowed, so the tag still opens and later closes with
        // a partly filled entity.
        try {
            if ("inputGroup".equals(qName)) {
                currentGroup = new InputGroupEntity();
                parseInputGroup(currentGroup, attributes);
            } else if ("input".equals(qName)) {
                currentInput = new InputEntity();
                parseInput(currentInput, attributes);
            } else if ("transition".equals(qName)) {
                currentTransition = new TransitionEntity();
                parseTransition(currentTransition, attributes);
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
