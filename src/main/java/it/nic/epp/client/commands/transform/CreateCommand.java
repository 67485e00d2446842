package it.nic.epp.client.commands.transform;

import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.ExtAnyType;
import x0.ietfParamsXmlNsEpp1.ReadWriteType;

/**
 * A superclass that represents an EPP &lt;create&gt; command.
 * <p>
 * This class allows to construct an EPP &lt;create&gt; command and represents
 * a skeleton to subsequent implementations for domain, contact and host 
 * &lt;create&gt; commands.
 * <p>
 * To construct the EPP &lt;create&gt; command, set all the desired data of 
 * the object and call {@link #xmlText()} to get its XML representation.
 *
 */
public abstract class CreateCommand extends BaseCommand implements IBaseCommand {

    // Declarations of <create> container that represents an EPP &lt;create&gt;
    // command.
    protected ExtAnyType extension;
    /**
     * Added to the shared command when the object is constructed. Java runs the superclass
     * constructor before this initializer, so command already exists here, and each instance holds
     * exactly one <create>.
     */
    protected ReadWriteType create = command.addNewCreate();

    /**
     * Creates a full &lt;create&gt; command by merging the skeleton of an 
     * &lt;create&gt; command and an object structure already defined.
     * 
     * @param childObj             an object structure already defined and
     *                             not yet included into the skeleton of an 
     *                             &lt;create&gt; command.
     * @param childCont            a QName element, which represents a prefix,
     *                             a namespace and a local part for a name 
     *                             defined into the XML schema.
     * 
     * @return                     a full &lt;create&gt; command.
     */
    protected XmlObject mergedXmlObject(XmlObject childObj, QName childCont) {
        // Always merges into this instance's own <create> container.
        return mergedXmlObject(create, childObj, childCont);
    }
}
