/*
 * Builds an EPP hello request by adding a hello element under a new epp root of the inherited
 * document.
 */
package it.nic.epp.client.commands.session;

import it.nic.epp.client.commands.BaseRequest;
import it.nic.epp.client.commands.interfaces.IEppRequest;

public class Hello extends BaseRequest implements IEppRequest {

    public Hello() {
        eppDoc.addNewEpp().addNewHello();
    }

    public boolean validate() {
        return eppDoc.validate();
    }

}
