package it.nic.epp.client.responses.ext;

/**
 * Responses extension interface
 * <br /><br />
 * 
 *
 */
public interface ResponseExt {
	
}
