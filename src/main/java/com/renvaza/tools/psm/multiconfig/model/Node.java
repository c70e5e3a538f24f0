/*
 * One tree node read by JAXB: label and configuration come from attributes, and each nested node
 * element becomes a child in the list, so the tree can be any depth. Configuration holds the name
 * of a Configuration and is null when the attribute is absent.
 */
package com.renvaza.tools.psm.multiconfig.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;
import javax.xml.bind.annotation.XmlElement;

/**
 * A node of the multi-config tree, on the predefined configuration it names.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Node {

    @XmlAttribute
    private String label;

    @XmlAttribute
    private String configuration;

    @XmlElement(name = "node")
    private List<Node> nodes = new ArrayList<Node>();

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getConfiguration() {
        return configuration;
    }

    public List<Node> getNodes() {
        return nodes;
    }
}
