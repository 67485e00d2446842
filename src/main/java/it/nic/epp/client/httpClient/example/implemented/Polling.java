package it.nic.epp.client.httpClient.example.implemented;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.query.Poll;
import it.nic.epp.client.commands.session.Login;
import it.nic.epp.client.commands.session.Logout;
import it.nic.epp.client.exceptions.EppSchemaException;
import it.nic.epp.client.httpClient.Client;
import it.nic.epp.client.responses.HttpBaseResponse;
import it.nic.epp.client.responses.ext.PollingResponseExt;
import it.nic.epp.client.responses.resData.PollingResponseResData;

import java.io.IOException;

import org.apache.commons.httpclient.URI;
import org.apache.xmlbeans.XmlException;

/**
 * L'esempio presentato è un esempio dimostrativo dell'uso delle classi previste per il Polling.
 * Le variabili di seguito presentate rappresentano dei valori ipotetici, con l'unico scopo di
 * essere inserite a titolo esemplificativo in questo esempio.
 * Queste classi dovranno essere opportunamente personalizzate dallo sviluppatore in base alle
 * specifiche esigenze applicative.
 */
public class Polling {

    /**
     * Demo of one poll cycle: login, a single poll request, printing of whatever the head message
     * carries, then logout. Only the first queued message is read and it is never acknowledged, so
     * running it again prints the same message.
     */
    public static void main(String[] args) throws  NullPointerException,  XmlException, IOException, EppSchemaException {
        // creo il client verso il server
        URI serverURI = new URI(Properties.getString("EppClient.tests.serverURI"), false, Properties.getString("EppClient.defaultEncoding"));
        // One client is used for every command, so the session opened by the login below covers
        // the poll and the logout too.
        Client httpClient = new Client(serverURI);

        // Svolgo il comando di login
        Login login = new Login(Properties.getString("EppClient.tests.defaultUser"), Properties.getString("EppClient.tests.defaultPassword"));
        // imposto esplicitamente il riferimento del comando
        login.setClTRID("ABC-12345");

        // invio il comando di login
        HttpBaseResponse response = httpClient.sendCommand(login);

        // faccio poll di req
        Poll pollCmd = new Poll();
        // Marks the command as a request for the next message; nothing is removed from the queue
        // by this call.
        pollCmd.setReq();
        // The login response is overwritten without being checked, so a failed login only shows up
        // as an unsuccessful poll.
        response = httpClient.sendCommand(pollCmd);

        // procedo solo se ci sono messaggi in coda
        if (response.isSuccessfully() && response.getMsgQCount() > 0) {

            // stampo a video l'id di coda
            System.out.println("msg queue id = " + response.getMsgQId());
            // stampo a video la data e l'ora del messaggio
            System.out.println("msg queue date = " + response.getMsgQDate());
            // stampo a video la lingua del messaggio
            System.out.println("msg queue lang = " + response.getMsgQLang());
            // stampo a video il testo del messaggio
            System.out.println("msg queue text = " + response.getMsgQText());

            // Recupero l'extension message
            PollingResponseExt ext = (PollingResponseExt)response.getResponseExtension();
            // Both casts assume the server answered with the polling types; a different response
            // class would throw ClassCastException here. Either part may be null, which is why
            // each one is tested on its own below.
            PollingResponseResData resData = (PollingResponseResData)response.getResponseResData();

            // The extension kinds are checked in a fixed order and only the first match is
            // printed, so a message is treated as exactly one kind.
            if (ext != null) {
                // guardo che tipo di extension message sono
                if (ext.isSimpleMsg()) {
                    // se sono un simpleMsg allora contengo una lista di nomi di dominio
                    String[] domains = ext.getSimpleMsgDomains();
                    // Iterated without a null or size check, so this relies on the getter
                    // returning an array, possibly empty.
                    for (String domain : domains)
                        System.out.println("name = " + domain);
                } else if (ext.isChgStatusMsg()) {
                    // se sono un ChgStatusMsg contengo il nome di dominio, il suo nuovo stato ed eventuali nuovi stati RGP

                    // faccio una stampa a video dei dati ricevuti
                    // stampo a video il nome di dominio che è cambiato di stato
                    System.out.println("name = " + ext.getChgStatusMsgName());
                    // come detto nel ChgStatusMsg, si segnala il nuovo stato del dominio
                    // lo stato del dominio può essere recuperato
                    if (ext.getChgStatusMsgStatusSize() > 0) {
                        // The array is fetched only when the size is positive, so an absent status
                        // list is never iterated.
                        String[] statuses = ext.getChgStatusMsgStatuses();
                        for (String status : statuses)
                            System.out.println("status = " + status);
                    }

                    // in base al nuovo stato del dominio è possibile che sia cambiato anche lo stato RGP
                    // lo stato RGP del dominio può essere recuperato
                    if (ext.getChgStatusMsgRgpStatusSize() > 0) {
                        // Same size guard as for the statuses: with no RGP status nothing is
                        // printed.
                        String[] rgpStatuses = ext.getChgStatusMsgRgpStatuses();
                        for (String rgpStatus : rgpStatuses)
                            System.out.println("rgpStatus = " + rgpStatus);
                    }

                    // Own statuses get their own size guard, independent of the standard and RGP
                    // ones.
                    if (ext.getChgStatusMsgOwnStatusSize() > 0) {
                        String[] ownStatuses = ext.getChgStatusMsgOwnStatuses();
                        for (String ownStatus : ownStatuses)
                            System.out.println("ownStatus = " + ownStatus);
                    }

                } else if (ext.isDelegationMsg()) {
                    // stampo a video il ns coinvolto e i domini coinvolti
                    System.out.println("ns = " + ext.getDelegationMsgNs());
                    // Unlike the other lists this one has no size guard and relies on a non-null
                    // array.
                    String[] domains = ext.getDelegationMsgDomains();
                    for (int k = 0; k < domains.length; k++)
                        System.out.println("domain = " + domains[k]);
                } else if (ext.isPasswordReminderMsg()) {
                    // stampo la data di scadenza della password
                    System.out.println("exDate = " + ext.getPasswdReminderMsgExDate());
                } else if (ext.isWrongNamespaceReminderMsg()) {
                    // stampo a video i namespace errati e corretti
                    for (int i=0; i<ext.getWrongNamespaceInfosSize(); i++) {
                        System.out.println("wrong namepace = " + ext.getWrongNamespaceInfoWrongNamespace(i));
                        System.out.println("right namepace = " + ext.getWrongNamespaceInfoRightNamespace(i));
                    }
                } else if (ext.isCreditMsg()) {
                    // stampo il credito
                    System.out.println("credit = " + ext.getCreditMsgCredit());
                    // stampo la data limite per un credito sufficiente
                    if (ext.getCreditMsgUntilDate() != null) {
                        // Until date and needed credit are printed only together, and only when
                        // the until date is present.
                        System.out.println("until date = " + ext.getCreditMsgUntilDate());
                        // stampo il credito richiesto
                        System.out.println("credit needed = " + ext.getCreditMsgCreditNeeded());
                    }
                } else if (ext.isDnsErrorMsg()) {
                    // ho ricevuto un messaggio di dns error
                    System.out.println("domain = " + ext.getDnsErrorMsgDomain());
                    // The nesting below runs nameservers, then the IPs of each nameserver (indices
                    // k, i), then tests, then the nameservers of each test and their details
                    // (indices i, k, j).
                    System.out.println("validation id = " + ext.getDnsErrorMsgValidationId());
                    System.out.println("validation date = " + ext.getDnsErrorMsgValidationDate());
                    // stampo a video i nameserver
                    for (int k=0; k<ext.getDnsErrorMsgNameserversSize(); k++) {
                        // k indexes the nameserver and is reused as the first argument of the IP
                        // getters.
                        System.out.println("\tname server = " + ext.getDnsErrorMsgNameserverName(k));
                        // stampo a video gli IP
                        for (int i=0; i<ext.getDnsErrorMsgNameserverIpSize(k); i++) {
                            // i is the IP position inside nameserver k.
                            System.out.println("\t\tIP type = " + ext.getDnsErrorMsgNameserverIpType(k, i));
                            System.out.println("\t\tIP address = " + ext.getDnsErrorMsgNameserverIpAddress(k, i));
                        }
                    }
                    // stampo a video i test
                    for (int i=0; i<ext.getDnsErrorMsgTestsSize(); i++) {
                        System.out.println("\ttest name = " + ext.getDnsErrorMsgTestName(i));
                        // A skipped test prints only its skipped flag; otherwise its status is
                        // printed.
                        if (ext.getDnsErrorMsgTestSkipped(i))
                            System.out.println("\ttest skipped = " + ext.getDnsErrorMsgTestSkipped(i));
                        else
                            System.out.println("\ttest status = " + ext.getDnsErrorMsgTestStatus(i));
                        // stampo a video i nameserver del test
                        for (int k=0; k<ext.getDnsErrorMsgTestNameserverSize(i); k++) {
                            // Arguments are (test i, nameserver k); the order is reversed compared
                            // with the IP loop above.
                            System.out.println("\t\tdns name = " + ext.getDnsErrorMsgTestNameserverName(i, k));
                            System.out.println("\t\tdns status = " + ext.getDnsErrorMsgTestNameserverStatus(i, k));
                            // stampo a video i dettagli
                            for (int j=0; j<ext.getDnsErrorMsgTestNameserverDetailsSize(i, k); j++) {
                                // Each detail field is optional, and only the non-null ones are
                                // printed.
                                if (ext.getDnsErrorMsgTestNameserverDetailName(i, k, j) != null)
                                    System.out.println("\t\tdns test detail name = " + ext.getDnsErrorMsgTestNameserverDetailName(i, k, j));
                                if (ext.getDnsErrorMsgTestNameserverDetailStatus(i, k, j) != null)
                                    System.out.println("\t\tdns test detail status = " + ext.getDnsErrorMsgTestNameserverDetailStatus(i, k, j));
                                // A query id of 0 is treated as absent.
                                if (ext.getDnsErrorMsgTestNameserverDetailQueryId(i, k, j) != 0)
                                    System.out.println("\t\tdns test detail query id = " + ext.getDnsErrorMsgTestNameserverDetailQueryId(i, k, j));
                                if (ext.getDnsErrorMsgTestNameserverDetailResult(i, k, j) != null)
                                    System.out.println("\t\tdns test detail result = " + ext.getDnsErrorMsgTestNameserverDetailResult(i, k, j));
                            }
                        }
                    }
                    // stampo a video le query
                    for (int i=0; i<ext.getDnsErrorMsgQueriesSize(); i++) {
                        // Every field of each query is printed with no null check.
                        System.out.println("\tquery id = " + ext.getDnsErrorMsgQueryId(i));
                        System.out.println("\tquery type = " + ext.getDnsErrorMsgQueryType(i));
                        System.out.println("\tquery for = " + ext.getDnsErrorMsgQueryFor(i));
                        System.out.println("\tquery destination = " + ext.getDnsErrorMsgQueryDestination(i));
                        System.out.println("\tquery result = " + ext.getDnsErrorMsgQueryResult(i));
                    }
                } else if (ext.isDnsWarningMsg()) {
                    // ho ricevuto un messaggio di dns warning
                    // stampo il nome di dominio che è cambiato di stato
                    System.out.println("name = " + ext.getChgStatusMsgName());
                    // come detto nel ChgStatusMsg, si segnala il nuovo stato del dominio
                    // lo stato del dominio può essere recuperato
                    if (ext.getChgStatusMsgStatusSize() > 0) {
                        // The DNS warning branch reads the same ChgStatusMsg getters as the
                        // status-change branch to get the domain name and states.
                        String[] statuses = ext.getChgStatusMsgStatuses();
                        for (String status : statuses)
                            System.out.println("status = " + status);
                    }
                    // in base al nuovo stato del dominio è possibile che sia cambiato anche lo stato RGP
                    // lo stato RGP del dominio può essere recuperato
                    if (ext.getChgStatusMsgRgpStatusSize() > 0) {
                        String[] rgpStatuses = ext.getChgStatusMsgRgpStatuses();
                        for (String rgpStatus : rgpStatuses)
                            System.out.println("rgpStatus = " + rgpStatus);
                    }
                    // Same guard as in the status-change branch: own statuses are printed only if
                    // there are any.
                    if (ext.getChgStatusMsgOwnStatusSize() > 0) {
                        String[] ownStatuses = ext.getChgStatusMsgOwnStatuses();
                        for (String ownStatus : ownStatuses)
                            System.out.println("ownStatus = " + ownStatus);
                    }
                    // stampo l'id di validazione
                    System.out.println("response id = " + ext.getDnsWarningMsgValidationId());
                    // stampo la data di validazione
                    System.out.println("validation date = " + ext.getDnsWarningMsgValidationDate());
                    // stampo a video i nameserver
                    for (int k=0; k<ext.getDnsWarningMsgNameserversSize(); k++) {
                        // Same nested layout as the DNS error branch: nameserver k, then its IP i.
                        System.out.println("\tname server = " + ext.getDnsWarningMsgNameserverName(k));
                        // stampo a video gli IP
                        for (int i=0; i<ext.getDnsWarningMsgNameserverIpSize(k); i++) {
                            System.out.println("\t\tIP type = " + ext.getDnsWarningMsgNameserverIpType(k, i));
                            System.out.println("\t\tIP address = " + ext.getDnsWarningMsgNameserverIpAddress(k, i));
                        }
                    }
                    // stampo a video i test
                    for (int i=0; i<ext.getDnsWarningMsgTestsSize(); i++) {
                        // Skipped tests print the flag and the others print their status, as in
                        // the error branch.
                        System.out.println("\ttest name = " + ext.getDnsWarningMsgTestName(i));
                        if (ext.getDnsWarningMsgTestSkipped(i))
                            System.out.println("\ttest skipped = " + ext.getDnsWarningMsgTestSkipped(i));
                        else
                            System.out.println("\ttest status = " + ext.getDnsWarningMsgTestStatus(i));
                        // stampo a video i nameserver del test
                        for (int k=0; k<ext.getDnsWarningMsgTestNameserverSize(i); k++) {
                            // Index order is (test i, nameserver k).
                            System.out.println("\t\tdns name = " + ext.getDnsWarningMsgTestNameserverName(i, k));
                            System.out.println("\t\tdns status = " + ext.getDnsWarningMsgTestNameserverStatus(i, k));
                            // stampo a video i dettagli
                            for (int j=0; j<ext.getDnsWarningMsgTestNameserverDetailsSize(i, k); j++) {
                                // Unlike the error branch, the warning details print no result
                                // field; name, status and a query id other than 0 are printed only
                                // when present.
                                if (ext.getDnsWarningMsgTestNameserverDetailName(i, k, j) != null)
                                    System.out.println("\t\tdns test detail name = " + ext.getDnsWarningMsgTestNameserverDetailName(i, k, j));
                                if (ext.getDnsWarningMsgTestNameserverDetailStatus(i, k, j) != null)
                                    System.out.println("\t\tdns test detail status = " + ext.getDnsWarningMsgTestNameserverDetailStatus(i, k, j));
                                if (ext.getDnsWarningMsgTestNameserverDetailQueryId(i, k, j) != 0)
                                    System.out.println("\t\tdns test detail query id = " + ext.getDnsWarningMsgTestNameserverDetailQueryId(i, k, j));
                            }
                        }
                    }
                    // stampo a video le query
                    for (int i=0; i<ext.getDnsWarningMsgQueriesSize(); i++) {
                        // Query fields are printed unconditionally, as in the error branch.
                        System.out.println("\tquery id = " + ext.getDnsWarningMsgQueryId(i));
                        System.out.println("\tquery type = " + ext.getDnsWarningMsgQueryType(i));
                        System.out.println("\tquery for = " + ext.getDnsWarningMsgQueryFor(i));
                        System.out.println("\tquery destination = " + ext.getDnsWarningMsgQueryDestination(i));
                        System.out.println("\tquery result = " + ext.getDnsWarningMsgQueryResult(i));
                    }
                } else if (ext.isDelayedDebitAndRefundMsg()) {
                    // Il ritardato addebito e rimborso è scattato e si notifica con questo messaggio.
                    // E' stato addebitato ed eventualmente rimborsato il rinnovo del dominio
                    System.out.println("name = " + ext.getDelayedDebitAndRefundMsgName());
                    // The debit date may be absent and is printed only when it is set; name and
                    // amount are always printed.
                    if (ext.getDelayedDebitAndRefundMsgDebitDate() != null)
                        System.out.println("debitDate = " + ext.getDelayedDebitAndRefundMsgDebitDate());
                    System.out.println("amount = " + ext.getDelayedDebitAndRefundMsgAmount());
                } else if (ext.isRefundRenewsForBulkTransferMsg()) {
                    // E' stata confermata l'operazione di cessione in blocco e si notifica con questo messaggio.
                    // E' stato rimborsato il rinnovo dei domini oggetto di cessione in blocco
                    System.out.println("domains num = " + ext.getRefundRenewsForBulkTransferMsgDomainsNum());
                    // Amount and bulk transfer id come from the same extension, with no null
                    // checks.
                    System.out.println("amount = " + ext.getRefundRenewsForBulkTransferMsgAmount());
                    System.out.println("bulkTransferId = " + ext.getRefundRenewsForBulkTransferMsgBulkTransferId());
                }
            }

            // The transfer result data is independent of the extension branch above and is checked
            // whether or not ext matched a kind.
            if (resData != null) {
                // Only transfer messages carry result data that this example handles; other kinds
                // are ignored.
                if (resData.isTransferMsg()) {
                    System.out.println("name = " + resData.getTranferMsgName());
                    System.out.println("reID = " + resData.getTranferMsgReID());
                    System.out.println("reDate = " + resData.getTranferMsgReDate());
                    System.out.println("acID = " + resData.getTranferMsgAcID());
                    System.out.println("acDate = " + resData.getTranferMsgAcDate());
                    // trStatus is the state of the transfer the message refers to.
                    System.out.println("trStatus = " + resData.getTranferMsgTrStatus());
                    // For a transfer with trade the extension also carries the new registrant and
                    // authInfo; this block does not depend on the branch above, so ext is tested
                    // again here.
                    if (ext != null) {
                        // These getters are read whatever extension kind was matched above.
                        System.out.println("new registrant = " + ext.getNewRegistrant());
                        System.out.println("new authInfo = " + ext.getNewAuthInfo());
                    }
                }
            }
        }

        // svolgo il comando di logout
        Logout logout = new Logout();
        logout.setClTRID("ABC-12345");
        // The logout response is assigned but never read.
        response = httpClient.sendCommand(logout);
    }
}
