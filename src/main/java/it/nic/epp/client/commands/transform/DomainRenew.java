package it.nic.epp.client.commands.transform;

import it.nic.epp.client.Properties;
import it.nic.epp.client.commands.interfaces.IBaseCommand;

import java.util.Calendar;
import java.util.GregorianCalendar;

import javax.xml.namespace.QName;

import org.apache.xmlbeans.XmlObject;

import x0.ietfParamsXmlNsDomain1.PUnitType;
import x0.ietfParamsXmlNsDomain1.PeriodType;
import x0.ietfParamsXmlNsDomain1.RenewType;
import x0.ietfParamsXmlNsEpp1.EppDocument;

public class DomainRenew extends RenewCommand implements IBaseCommand
{
    private RenewType domainRenew;
    private PeriodType perType;

    /**
     * Init the domainRenew object
     */
    public DomainRenew()
    {
        super();
        domainRenew = RenewType.Factory.newInstance();
    }

    /**
     * @param name the domain name
     * @param curExpYear the year of expiration date
     * @param curExpMonth the month of expiration date
     * @param curExpDay the day of expiration date
     */
    public DomainRenew(String name, int curExpYear, int curExpMonth, int curExpDay)
    {
        this();
        domainRenew.setName(name);
        // GregorianCalendar months count from 0, so the 1-based month is reduced by one; for
        // example 8 becomes index 7, which is August.
        Calendar cal = new GregorianCalendar(curExpYear, curExpMonth - 1, curExpDay);
        domainRenew.setCurExpDate(cal);
    }

    // domain name
    /*
     * @param name the domain name
     */
    public void setName(String name)
    {
        domainRenew.setName(name);
    }

    /*
     * @return String name = domainRenew.getName()
     */
    public String getName()
    {
        return domainRenew.getName();
    }

    // current expire date
    /**
     * @param year the year of expiration date
     * @param month the month of expiration date
     * @param day the day of expiration date
     */
    public void setCurExpDate(int year, int month, int day)
    {
        // The month argument is 1-based, as in the constructor, and turned into the calendar's
        // 0-based month.
        GregorianCalendar cal = new GregorianCalendar(year, month - 1, day);
        domainRenew.setCurExpDate(cal);
    }

    /**
     * @return Calendar the current expiration date
     */
    public Calendar getCurExpDate()
    {
        return domainRenew.getCurExpDate();
    }

    // period element
    private void setPeriod(PUnitType.Enum pUnit, int pLimit)
    {
        // Each call builds a fresh PeriodType and replaces the period, so a later call in months
        // fully overrides an earlier one in years.
        if (!domainRenew.isSetPeriod()) domainRenew.addNewPeriod();

        perType = PeriodType.Factory.newInstance();
        perType.setUnit(pUnit);
        perType.setIntValue(pLimit);

        domainRenew.setPeriod(perType);
    }

    /**
     * @param pLimit the expiration in years to set
     */
    public void setPeriodInYears(int pLimit)
    {
        setPeriod(PUnitType.Y, pLimit);
    }

    /**
     * @param pLimit
     *           the expiration in months to set
     */
    public void setPeriodInMonths(int pLimit)
    {
        setPeriod(PUnitType.M, pLimit);
    }

    private PeriodType getPeriod()
    {
        if (!domainRenew.isSetPeriod()) return null;

        return domainRenew.getPeriod();
    }

    /**
     * @return int the expiration in years to set
     */
    public int getPeriodInYears()
    {
        // Returns 0 when no period is set or the unit is months, so callers cannot tell those
        // cases apart.
        PeriodType pt = getPeriod();

        if (pt == null) return 0;

        if (pt.getUnit() != PUnitType.Y) return 0;

        return pt.getIntValue();
    }

    /**
     * @return int the expiration in months to set
     */
    public int getPeriodInMonths()
    {
        // Returns 0 when no period is set or the unit is years.
        PeriodType pt = getPeriod();

        if (pt == null) return 0;

        if (pt.getUnit() != PUnitType.M) return 0;

        return pt.getIntValue();
    }

    @Override
    public String xmlText()
    {
        /* since the eppDoc will change it is necessary to copy it */
        EppDocument eppDocCopy = (EppDocument) eppDoc.copy();
        // The renew-specific element is merged under the domain:renew name taken from the
        // properties.
        XmlObject mergedRenew = mergedXmlObject(renew, domainRenew, new QName(Properties.getString("EPPClient.urn-domain-1.0"), "renew", "domain"));
        eppDocCopy.getEpp().getCommand().getRenew().set(mergedRenew);
        return xmlText(eppDocCopy);
    }

    public boolean validate()
    {
        return eppDoc.validate() && domainRenew.validate();
    }

    /**
     * @param args
     */
    public static void main(String[] args)
    {
        // Builds a renew for a domain expiring on 2 August 2007, extends it by 5 years and prints
        // the resulting XML.
        DomainRenew aDomainRenew = new DomainRenew("example.pl", 2007, 8, 2);
        aDomainRenew.setPeriod(PUnitType.Y, 5);
        aDomainRenew.setClTRID("ABC-12345");
        System.out.println(aDomainRenew.xmlText());
    }
}
