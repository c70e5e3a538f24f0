package com.renvaza.tools.psm.multiconfig.model;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlAttribute;

/**
 * A parameter of a configuration: its label token, its type and the MIB object it is set in.
 */
@XmlAccessorType(XmlAccessType.FIELD)
public class Parameter {

    /** What a parameter holds; a SEPARATOR only divides the rows. */
    public enum Type {
        INTEGER, BOOLEAN, ENUM, SEPARATOR
    }

    @XmlAttribute
    private String label;

    @XmlAttribute
    private Type type;

    @XmlAttribute
    private String mibVariable;

    @XmlAttribute
    private String mibInstance;

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public Type getType() {
        return type;
    }

    public String getMibVariable() {
        return mibVariable;
    }

    public String getMibInstance() {
        return mibInstance;
    }
}
