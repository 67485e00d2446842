/*
 * Builds an EPP logout command by adding a logout element to the inherited command, then validates
 * the document and the command together.
 */
package it.nic.epp.client.commands.session;

import it.nic.epp.client.commands.BaseCommand;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

public class Logout extends BaseCommand implements IBaseCommand {

    public Logout() {
        command.addNewLogout();
    }
  

    public boolean validate() {
        return eppDoc.validate() && command.validate();
    }
}
