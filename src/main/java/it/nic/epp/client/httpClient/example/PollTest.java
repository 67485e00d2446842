/*
 * Drives one EPP session in a fixed order: it builds the Client, logs in, runs three poll commands
 * and logs out. Each command and each server reply is printed as text. The Client is kept in a
 * field shared by the instance methods. Because of this, initClient must be called before login,
 * polls or logout, or those methods fail on a null client.
 */
package it.nic.epp.client.httpClient.example;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.query.Poll;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

public class PollTest {
    private Client client;

    public static void main(String[] args) throws NullPointerException,
            XmlException, IOException, EppSchemaException {
        URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false,
                Properties.getString("EppClient.defaultEncoding"));
        PollTest test = new PollTest();
        test.initClient(serverURI);
        test.login();
        test.polls();
        test.logout();
        System.out.println("End.");
    }

    public void initClient(URI serverURI) {
    	client = new Client(serverURI);
    }
    
    public void login() throws XmlException, IOException {
        // Unlike the other examples, the credentials are written inline here instead of being read
        // from the properties.
        String user = "EXAMPLE-REGISTRAR";
        String pwd = "PASSWORD_PLACEHOLDER";
        
        // No client transaction id is set on this login or on the logout.
        Login login = new Login(user, pwd);
        System.out.println("CLIENT: " + login.toString() + "\n");
        HttpBaseResponse response = client.sendCommand(login);
        System.out.println("SERVER: " + response.toString() + "\n");
    }

    public void logout() throws XmlException, IOException {
        Logout logout = new Logout();
        System.out.println("CLIENT: " + logout.toString() + "\n");
        HttpBaseResponse response = client.sendCommand(logout);
        System.out.println("SERVER: " + response.toString());
    }

    public void polls() throws EppSchemaException, XmlException, IOException {
        Poll poll = new Poll();
        // The first poll is a request, asking the server for the message at the head of its queue.
        poll.setReq();
        System.out.println("CLIENT: " + poll.toString() + "\n");
        HttpBaseResponse response = client.sendCommand(poll);
        System.out.println("SERVER: " + response.toString());
        // The same Poll object is switched to an acknowledgement for the given message id, so the
        // next post acknowledges that message instead of requesting one.
        poll.setAck("1828");
        System.out.println("CLIENT: " + poll.toString() + "\n");
        response = client.sendCommand(poll);
        System.out.println("SERVER: " + response.toString());
        // setReq turns the object back into a request, so the third post reads the queue again
        // after the acknowledgement.
        poll.setReq();
        System.out.println("CLIENT: " + poll.toString() + "\n");
        response = client.sendCommand(poll);
        System.out.println("SERVER: " + response.toString());
    }

}
