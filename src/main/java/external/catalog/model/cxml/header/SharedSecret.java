/*
 * Non-blank text of a cXML SharedSecret element, written as JAXB content.
 */
package external.catalog.model.cxml.header;

import javax.xml.bind.annotation.XmlValue;

import org.hibernate.validator.constraints.NotBlank;

public class SharedSecret {

    @NotBlank
    @XmlValue
    private String value = "";

    @Deprecated
    private SharedSecret() {
    }

    SharedSecret(String value) {
        // RequestHeaderFactory passes the buyer system password; null becomes empty.
        this.value = value == null ? "" : value;
    }

    public String getValue() {
        return value;
    }

}
