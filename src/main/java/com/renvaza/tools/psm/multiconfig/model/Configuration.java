/*
 * JAXB reads one configuration element into this class by field access: name and label come from
 * attributes, and each nested parameter element goes into the list in document order. Name has no
 * setter, so only unmarshalling sets it; Utils.normalizeTokens rewrites the label in place.
 */
package com.renvaza.tools.psm.multiconfig.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A predefined configuration: its name, its label token and its parameters.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Configuration {

    @XmlAttribute
    private String name;

    @XmlAttribute
    private String label;

    @XmlElement(name = "parameter")
    private List<Parameter> parameters = new ArrayList<Parameter>();

    public String getName() {
        return name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public List<Parameter> getParameters() {
        return parameters;
    }
}
