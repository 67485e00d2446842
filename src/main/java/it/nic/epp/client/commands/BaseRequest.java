package it.nic.epp.client.commands;

import it.nic.epp.client.Properties;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlCursor;
import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsEpp1.EppDocument;

/**
 * 
 * BaseRequest
 *
 */
public class BaseRequest {

	/**
	 * EppDocument.
	 */
	protected EppDocument eppDoc;

	/**
	 * Instantiates a new base request.
	 */
	public BaseRequest() {
		eppDoc = EppDocument.Factory.newInstance();
	}

	/**
	 * It is mandatory to build properly the xml namespaces before the process for
	 * creating the xml file.
	 * 
	 * @param mainObject
	 *            an XmlObject
	 * @param childObject
	 *            an XmlObject
	 * @param childContainer
	 *            the container
	 * @return the xml object
	 */
	protected XmlObject mergedXmlObject(XmlObject mainObject, XmlObject childObject, QName childContainer) {
		// Both inputs are copied so the caller's objects stay untouched and the method can be
		// called repeatedly, for example once per xmlText call.
		mainObject = mainObject.copy();
		childObject = childObject.copy();
		XmlCursor childCursor = childObject.newCursor();
		childCursor.toStartDoc();

		// A fresh empty document is used as scratch space: the child's contents are placed inside
		// a new element named by childContainer, which is what gives them their namespace
		// qualification.
		XmlCursor anyCursor = XmlObject.Factory.newInstance().newCursor();
		anyCursor.toNextToken();
		// qualify the inner node with the child container
		anyCursor.beginElement(childContainer);
		childCursor.copyXmlContents(anyCursor);
		childCursor.toNextToken();

		// Rewinds to the start and steps onto the new container element, so copyXml below copies
		// the whole wrapper together with its contents.
		anyCursor.toStartDoc();
		anyCursor.toNextToken();

		XmlCursor mainCursor = mainObject.newCursor();
		// Moves to the end token of the main object, so the wrapper is inserted as its last child.
		mainCursor.toEndToken();

		anyCursor.copyXml(mainCursor);
		
		// The cursors are disposed once the copy is finished.
		childCursor.dispose();
		anyCursor.dispose();
		mainCursor.dispose();
		
		return mainObject;
	}

	/**
	 * Gets the xml of the epp request. It is a wrapper of {@link #xmlText()}.
	 * 
	 * @return a String
	 */
	@Override
	public String toString() {
		return xmlText();
	}

	/**
	 * Gets the xml of the epp request without printing the file.
	 * 
	 * @return a String
	 */
	public String xmlText() {
		return xmlText(eppDoc);
	}

	/**
	 * This is a patch for handling the incorrect domain:addAddRemAddRem,
	 * domain:remAddRemAddRem and domain:chgChg in order to use domain:add,
	 * domain:rem and domain:chg tags accordingly to the XSD.
	 * 
	 * @param text
	 * 			the XML text to be corrected
	 * @return
	 * 			the corrected XML text 
	 */
	private String xmlTextWithDomainCorrections(String text) {
		// The replacements run on the serialized text, so they only match these literal prefixed
		// forms; an element written with another prefix or with attributes is not rewritten.
		String xmlText=text;
		xmlText = xmlText.replaceAll("<domain:addAddRemAddRem/>", "<domain:add/>");
		xmlText = xmlText.replaceAll("<domain:remAddRemAddRem/>", "<domain:rem/>");
		xmlText = xmlText.replaceAll("<domain:chgChg/>", "<domain:chg/>");
		xmlText = xmlText.replaceAll("<domain:addAddRemAddRem>", "<domain:add>")
				.replaceAll("</domain:addAddRemAddRem>", "</domain:add>");
		xmlText = xmlText.replaceAll("<domain:remAddRemAddRem>", "<domain:rem>")
				.replaceAll("</domain:remAddRemAddRem>", "</domain:rem>");
		xmlText = xmlText.replaceAll("<domain:chgChg>", "<domain:chg>")
				.replaceAll("</domain:chgChg>", "</domain:chg>");
		return xmlText;
	}
	
	/**
	 * Gets the xml of the epp request without any extra xmlns and preceded by the
	 * properly xml processing instruction read from file properties.
	 * 
	 * @param eppDoc
	 *            an EppDocument
	 * @return a String
	 */
	protected String xmlText(EppDocument eppDoc) {
		// The clean-up below works on text, not on the tree: it removes the urn prefix, so the
		// output depends on xmlText having used exactly that prefix.
		String xmlText = eppDoc.xmlText();
		// remove the default namespaces
		xmlText = xmlText.replaceAll("xmlns:urn", "xmlns");
		// eliminate the namespace tag
		xmlText = xmlText.replaceAll("<urn:", "<").replaceAll("</urn:", "</");
		/*
		 * PATCH PART: This patch is needed to produce a correct XML request for the
		 * EPP server, where the extra "AddRem" string in the element name is
		 * removed.
		 */
		xmlText = xmlTextWithDomainCorrections(xmlText);
		// add the xml processing instruction
		xmlText = Properties.getString("EPPClient.xmlPI") + "\n" + xmlText;

		return xmlText;
	}
}
