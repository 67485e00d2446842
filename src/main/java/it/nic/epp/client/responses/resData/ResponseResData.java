package it.nic.epp.client.responses.resData;

/**
 * L'interfaccia che le classi che vogliono rappresentare una risposta devono
 * implementare.
 * 
 */
public interface ResponseResData {
	// nessun metodo presente
}
