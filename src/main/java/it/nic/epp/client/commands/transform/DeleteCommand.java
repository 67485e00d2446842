package it.nic.epp.client.commands.transform;

import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.ReadWriteType;

/**
 * A superclass that represents an EPP &lt;delete&gt; command.
 * <p>
 * This class allows to construct an EPP &lt;delete&gt; command and represents
 * a skeleton to subsequent implementations for domain, contact and host 
 * &lt;delete&gt; commands.
 * <p>
 * To construct the EPP &lt;delete&gt; command, set all the desired data of 
 * the object and call {@link #xmlText()} to get its XML representation.
 *
 */
public abstract class DeleteCommand extends BaseCommand implements IBaseCommand {

    // Declarations of <delete> container that represents an EPP &lt;delete&gt;
    // command.
    protected ReadWriteType delete = command.addNewDelete();

    /**
     * Creates a full &lt;delete&gt; command by merging the skeleton of an 
     * &lt;delete&gt; command and an object structure already defined.
     * 
     * @param childObj             an object structure already defined and
     *                             not yet included into the skeleton of an 
     *                             &lt;delete&gt; command.
     * @param childContainer       a QName element, which represents a prefix,
     *                             a namespace and a local part for a name 
     *                             defined into the XML schema.
     * 
     * @return                     a full &lt;delete&gt; command.
     */
    protected XmlObject mergedXmlObject(XmlObject childObj, QName childContainer) {
        // Always merges into this instance's own <delete> container, which is added to the shared
        // command when the object is constructed.
        return mergedXmlObject(delete, childObj, childContainer);
    }
}
