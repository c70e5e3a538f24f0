package com.renvaza.tools.psm.multiconfig.model;

import javax.xml.bind.JAXBElement;
import javax.xml.bind.annotation.XmlElementDecl;
import javax.xml.bind.annotation.XmlRegistry;
import javax.xml.namespace.QName;

/**
 * Declares the multiConfig root element, which unmarshals to a JAXBElement of MultiConfig.
 */
@XmlRegistry
public class ObjectFactory {

    @XmlElementDecl(name = "multiConfig")
    public JAXBElement<MultiConfig> createMultiConfig(MultiConfig value) {
        return new JAXBElement<MultiConfig>(new QName("multiConfig"), MultiConfig.class, value);
    }
}
