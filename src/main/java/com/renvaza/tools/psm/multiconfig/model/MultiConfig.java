/*
 * Holds the whole multi-config document that JAXB unmarshals as the multiConfig element declared
 * in ObjectFactory. Fields are bound directly, and each getter hands out the field's own list, so
 * callers such as Utils.normalizeTokens edit the model in place. Nodes point at configurations by
 * name through their configuration attribute.
 */
package com.renvaza.tools.psm.multiconfig.model;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlElement;
import javax.xml.bind.annotation.XmlElementWrapper;
import javax.xml.bind.annotation.XmlType;

/**
 * A multi-config: its translation tokens, its tree of nodes and its predefined configurations.
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "multiConfig")
public class MultiConfig {

    /**
     * Reads <multiConfigTokens><token>…</token></multiConfigTokens>; without the wrapper the list
     * keeps its empty initial value.
     */
    @XmlElementWrapper(name = "multiConfigTokens")
    @XmlElement(name = "token")
    private List<String> multiConfigTokens = new ArrayList<String>();

    @XmlElement(name = "node")
    private List<Node> nodes = new ArrayList<Node>();

    @XmlElement(name = "configuration")
    private List<Configuration> configurations = new ArrayList<Configuration>();

    public List<String> getMultiConfigTokens() {
        return multiConfigTokens;
    }

    public List<Node> getNodes() {
        return nodes;
    }

    public List<Configuration> getConfigurations() {
        return configurations;
    }
}
