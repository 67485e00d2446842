/*
 * Exposes the extension data of a domain info response: own statuses and rgp statuses as strings,
 * and the name servers awaiting validation with their addresses. Three private finders each search
 * the stored extension for one element: infData in the domain extension namespace, infData in the
 * rgp namespace, and infNsToValidateData in the domain extension namespace. Each public getter
 * re-runs its finder on every call and returns null or 0 when the element is missing. The
 * name-server getters read only the first nsToValidate entry and select hosts and addresses by
 * position.
 */
package it.nic.epp.client.responses.ext;

import it.nic.epp.client.commands.converters.AbstractHostsConverter;
import it.nic.itnicEPP.extdom20.NsToValidateDataType;
import it.nic.itnicEPP.extdom20.OwnStatusDataType;
import it.nic.itnicEPP.extdom20.OwnStatusType;

import javax.xml.namespace.QName;

import x0.ietfParamsXmlNsDomain1.HostAttrType;
import x0.ietfParamsXmlNsEpp1.ResponseType;
import x0.ietfParamsXmlNsRgp1.RespDataType;
import x0.ietfParamsXmlNsRgp1.StatusType;

/**
 * Extension for Domains info 
 * <br /><br />
 * 
 *
 */
public class DomainInfoResponseExt extends AbstractResponseExt implements ResponseExt{
	
	/**
	 * Constructor
	 * @param response
	 */
	public DomainInfoResponseExt(ResponseType response){
		// The extension is stored once, and all three finders search it.
		setResponseExtension(response);
	}
	
	/**
	 * Gets information about own statuses
	 * @return
	 */
	private OwnStatusDataType getInfoOwnStatusData(){
		// Own-status data and rgp data share the local name infData; only the namespace tells them
		// apart.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI,ExtProperties.DOMAIN_INFO_RESP_EXT_STATUS_DATA);
		if(responseExtension.selectChildren(qName).length == 0){
			return null;
		}
		OwnStatusDataType infData = (OwnStatusDataType)responseExtension.selectChildren(qName)[0];
		return infData;
	}
	
	/**
	 * Gets information about rgp statuses
	 * @return
	 */
	private RespDataType getInfoRgpStatusData(){
		// Same local name as the own-status finder, but matched under the rgp namespace, so each
		// finder picks up only its own element.
		QName qName = new QName(ExtProperties.RGP_EXT_URI,ExtProperties.DOMAIN_INFO_RESP_EXT_STATUS_DATA);
		if(responseExtension.selectChildren(qName).length == 0){
			return null;
		}
		RespDataType infData = (RespDataType)responseExtension.selectChildren(qName)[0];
		return infData;
	}	
	
	/**
	 * Gets information about NS to validate
	 * @return
	 */
	private NsToValidateDataType getInfoNsToValidateData(){
		// Only the first infNsToValidateData child is returned; null means it is absent.
		QName qName = new QName(ExtProperties.DOMAIN_EXT_URI,ExtProperties.DOMAIN_INFO_RESP_EXT_NS_TO_VALIDATE_DATA);
		if(responseExtension.selectChildren(qName).length == 0){
			return null;
		}
		NsToValidateDataType infNsToValidateData = (NsToValidateDataType)responseExtension.selectChildren(qName)[0];
		return infNsToValidateData;
	}	
	
	/**
	 * Gets own statuses list
	 * @return
	 */
	public String [] getOwnStatuses(){
		// The finder runs twice, once to check for null and once to read the array; both calls
		// search the same extension.
		if(this.getInfoOwnStatusData() == null){
			return null;
		}
		OwnStatusType [] ownStatusTypes = this.getInfoOwnStatusData().getOwnStatusArray();
		// The result has exactly one string per own status, in document order.
		String [] ownStatuses = new String[ownStatusTypes.length];
		
		int i = 0;
		for(OwnStatusType ownStatusType:ownStatusTypes){
			ownStatuses[i++] = ownStatusType.getS().toString();
		}
		return ownStatuses;
	}
	
	/**
	 * Gets own statuses list size
	 * @return
	 */
	public int getOwnStatusSize(){
		// Returns 0 both when the data is missing and when it holds no own statuses.
		String [] ownStatuses = this.getOwnStatuses();
		if(ownStatuses == null){
			return 0;
		}
		return ownStatuses.length;
	}
	
	/**
	 * Gets own status
	 * @param index
	 * @return
	 */
	public String getOwnStatus(int index){
		String [] ownStatuses = this.getOwnStatuses();
		if(ownStatuses == null){
			return null;
		}
		// Only the upper bound is checked; for example, with one status, index 1 returns null.
		if(index >= ownStatuses.length){
			return null;
		}
		return ownStatuses[index];
	}
	
	/**
	 * Gets rgp statuses list
	 * @return
	 */
	public String [] getRgpStatuses(){
		if(this.getInfoRgpStatusData() == null){
			return null;
		}
		// The rgp values come straight from the typed rgpStatus array, so no text trimming is
		// needed, unlike the status-change reader.
		StatusType [] rgpStatusTypes = this.getInfoRgpStatusData().getRgpStatusArray();
		String [] rgpStatuses = new String[rgpStatusTypes.length];
		
		int i = 0;
		for(StatusType rgpStatusType:rgpStatusTypes){
			rgpStatuses[i++] = rgpStatusType.getS().toString();
		}
		return rgpStatuses;
	}
	
	/**
	 * Gets rgp statuses list size
	 * @return
	 */
	public int getRgpStatusSize(){
		// The rgp array is rebuilt just to count it.
		String [] rgpStatuses = this.getRgpStatuses();
		if(rgpStatuses == null){
			return 0;
		}
		return rgpStatuses.length;
	}
	
	/**
	 * Gets rgp status
	 * @param index
	 * @return
	 */
	public String getRgpStatus(int index){
		String [] rgpStatuses = this.getRgpStatuses();
		if(rgpStatuses == null){
			return null;
		}
		// For example, with two rgp statuses, index 2 returns null.
		if(index >= rgpStatuses.length){
			return null;
		}
		return rgpStatuses[index];
	}
	
	/**
	 * Gets nsToValidate             
	 * @return
	 */
	public AbstractHostsConverter.Host[] getNsToValidate(){
		// Returns null instead of an empty array when the data is missing or holds no nsToValidate
		// entries.
		if(this.getInfoNsToValidateData() == null || this.getInfoNsToValidateData().sizeOfNsToValidateArray() == 0){
			return null;
		}
		// Only the first nsToValidate element is read.
		return AbstractHostsConverter.getHostArray(this.getInfoNsToValidateData().getNsToValidateArray(0).getHostAttrArray());
	}
	
	/**
	 * Gets nsToValidate names
	 * @return
	 */
	public String [] getNsToValidateNames(){
		if(this.getInfoNsToValidateData() == null || this.getInfoNsToValidateData().sizeOfNsToValidateArray() == 0){
			return null;
		}
		// Names come from the host attributes of the first entry only, in document order.
		HostAttrType [] hostAttrTypes = this.getInfoNsToValidateData().getNsToValidateArray(0).getHostAttrArray();
		String [] nsToValidateNames = new String[hostAttrTypes.length];
		
		int i = 0;
		for(HostAttrType hostAttrType:hostAttrTypes){
			nsToValidateNames[i++] = hostAttrType.getHostName();
		}
		return nsToValidateNames;
	}
	
	/**
	 * Gets nsToValidate list size
	 * @return
	 */
	public int getNsToValidateSize(){
		// The checks are ordered so that getNsToValidateArray(0) is reached only once at least one
		// entry exists.
		if(this.getInfoNsToValidateData() == null){
			return 0;
		}
		if(this.getInfoNsToValidateData().sizeOfNsToValidateArray() == 0){
			return 0;
		}
		// Counts the hosts in the first entry directly, without building the names array.
		return this.getInfoNsToValidateData().getNsToValidateArray(0).sizeOfHostAttrArray();
	}
	
	/**
	 * Gets nsToValidate name
	 * @param index
	 * @return
	 */
	public String getNsToValidateName(int index){
		if(this.getInfoNsToValidateData() == null){
			return null;
		}
		if(this.getInfoNsToValidateData().sizeOfNsToValidateArray() == 0){
			return null;
		}		
		// For example, with two hosts in the first entry, index 2 returns null.
		if(index >= this.getInfoNsToValidateData().getNsToValidateArray(0).sizeOfHostAttrArray()){
			return null;
		}
		return this.getInfoNsToValidateData().getNsToValidateArray(0).getHostAttrArray(index).getHostName();
	}
	
	/**
	 * Gets nsToValidate ip size
	 * @param indexName
	 * @return
	 */
	public int getNsToValidateIpSize(int indexName){
		// Returns the number of addresses of the host at indexName; an index past the last host
		// gives 0, the same as a missing element.
		if(this.getInfoNsToValidateData() == null){
			return 0;
		}
		if(this.getInfoNsToValidateData().sizeOfNsToValidateArray() == 0){
			return 0;
		}		
		if(indexName >= this.getInfoNsToValidateData().getNsToValidateArray(0).sizeOfHostAttrArray()){
			return 0;
		}
		return this.getInfoNsToValidateData().getNsToValidateArray(0).getHostAttrArray(indexName).sizeOfHostAddrArray();
	}
	
	/**
	 * Gets nsToValidate ip type
	 * @param indexName
	 * @param indexIp
	 * @return
	 */
	public String getNsToValidateIpType(int indexName, int indexIp){
		if(this.getInfoNsToValidateData() == null){
			return null;
		}
		if(this.getInfoNsToValidateData().sizeOfNsToValidateArray() == 0){
			return null;
		}		
		if(indexName >= this.getInfoNsToValidateData().getNsToValidateArray(0).sizeOfHostAttrArray()){
			return null;
		}
		// The address index is checked against the chosen host's own address count, so each host
		// has its own valid range.
		if(indexIp >= this.getInfoNsToValidateData().getNsToValidateArray(0).getHostAttrArray(indexName).sizeOfHostAddrArray()){
			return null;
		}		
		// Returns the address's ip attribute value as text, not the address itself.
		return this.getInfoNsToValidateData().getNsToValidateArray(0).getHostAttrArray(indexName).getHostAddrArray(indexIp).getIp().toString();
	}
	
	/**
	 * Gets nsToValidate ip address
	 * @param indexName
	 * @param indexIp
	 * @return
	 */
	public String getNsToValidateIpAddr(int indexName, int indexIp){
		if(this.getInfoNsToValidateData() == null){
			return null;
		}
		if(this.getInfoNsToValidateData().sizeOfNsToValidateArray() == 0){
			return null;
		}		
		if(indexName >= this.getInfoNsToValidateData().getNsToValidateArray(0).sizeOfHostAttrArray()){
			return null;
		}
		if(indexIp >= this.getInfoNsToValidateData().getNsToValidateArray(0).getHostAttrArray(indexName).sizeOfHostAddrArray()){
			return null;
		}		
		// Returns the text content of the address element, which is the address itself.
		return this.getInfoNsToValidateData().getNsToValidateArray(0).getHostAttrArray(indexName).getHostAddrArray(indexIp).getStringValue();
	}
}
