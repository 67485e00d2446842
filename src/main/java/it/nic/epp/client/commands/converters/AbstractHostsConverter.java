package it.nic.epp.client.commands.converters;

import java.util.Arrays;

import x0.ietfParamsXmlNsDomain1.HostAttrType;
import x0.ietfParamsXmlNsHost1.AddrType;
import x0.ietfParamsXmlNsHost1.IpType;

/**
 * 
 * AbstractHostsConverter
 *
 */
public class AbstractHostsConverter {
	
	/**
	 * HostIpType
	 *
	 */
	public static enum HostIpType {
		V_4 {
			@Override
			public String toString() {
				return "v4";
			}
		},
		V_6 {
			@Override
			public String toString() {
				return "v6";
			}
		},
	}

	/**
	 * HostIp
	 *
	 */
	public static class HostIp {
		
		public String address;

		public HostIpType type;

		/**
		 * Instantiates a new host ip.
		 * 
		 * @param address
		 *            an address
		 * @param type
		 *            the host ip type
		 */
		public HostIp(String address, HostIpType type) {
			this.address = address;
			this.type = type;
		}

		/**
		 * Gets the type.
		 * 
		 * @return the host ip type
		 */
		public HostIpType getType() {
			return type;
		}

		/**
		 * Gets the addr.
		 * 
		 * @return a string
		 */
		public String getAddr() {
			return address;
		}

		
		/**
		 * Return a string representation of the type and address of an ip.
		 * 
		 * @return a string
		 */
		@Override
		public String toString() {
			String s = String.format("ip: address = %s, type = %s", address, type);
			return s;
		}
	}

	/**
	 * Host
	 *
	 */
	public static class Host {

		/** The name. */
		public String name;

		/** The ips. */
		public HostIp ips[] = null;

		/**
		 * Instantiates a new host.
		 * 
		 * @param name a name
		 */
		public Host(String name) {
			this.name = name;
		}

		/**
		 * Sets the ips.
		 * 
		 * @param ips an array of host ip
		 */
		public void setIps(HostIp[] ips) {
			this.ips = ips;
		}

		/**
		 * Gets the name.
		 * 
		 * @return a name
		 */
		public String getName() {
			return name;
		}

		/**
		 * Gets the ip size.
		 * 
		 * @return an int
		 */
		public int getIpSize() {
			// A null ips array counts as zero addresses.
			if (ips == null)
				return 0;

			return ips.length;
		}

		/**
		 * Gets the ip.
		 * 
		 * @param i
		 *            an int
		 * @return a host ip address
		 */
		public HostIp getIp(int i) {
			if (ips == null)
				return null;

			// Indexes past the end give null instead of throwing, but a negative index still
			// throws.
			if (i >= ips.length)
				return null;

			return ips[i];
		}

		/**
		 * Gets the ips.
		 * 
		 * @return the ips of the host
		 */
		public HostIp[] getIps() {
			if (ips == null)
				return null;

			// An empty array is reported as null, matching the converters, so getAddrTypeArray is
			// never given an empty array from here.
			if (ips.length == 0)
				return null;

			return ips;
		}

        /**
         * Return a string representation of the name and ips of a host.
         * 
         * @return a string
         */
        @Override
        public String toString() {
            String s = String.format("ns: name = %s, ips = %s", 
            		name, 
            		ips == null ? "" :	Arrays.deepToString(ips)
            );
            return s;
        }
		
	}

	/**
	 * Gets the host IP type.
	 * 
	 * @param ipType
	 *            an ip type
	 * @return the host ip type
	 */
	public static HostIpType getHostIpType(IpType.Enum ipType) {
		// Every value other than V_4, null included, is mapped to V_6.
		if (ipType == IpType.V_4)
			return HostIpType.V_4;

		return HostIpType.V_6;
	}

	/**
	 * Gets the host IP.
	 * 
	 * @param addr
	 *            an addr
	 * @return the host ip
	 */
	public static HostIp getHostIp(AddrType addr) {
		if (addr == null)
			return null;

		// A missing ip attribute gives V_6, as described above.
		HostIp ip = new HostIp(addr.getStringValue(), getHostIpType(addr.getIp()));

		return ip;
	}

	/**
	 * Gets the IP type.
	 * 
	 * @param hostIpType
	 *            the host ip type
	 * @return the ip type
	 */
	public static IpType.Enum getIpType(HostIpType hostIpType) {
		// A null hostIpType throws NullPointerException in the switch; the default branch is never
		// reached with the two current constants.
		switch (hostIpType) {
		case V_4:
			return IpType.V_4;
		case V_6:
			return IpType.V_6;
		default:
			return null;
		}
	}

	/**
	 * Gets the addr type.
	 * 
	 * @param hostIp
	 *            the host ip
	 * @return the addr type
	 */
	public static AddrType getAddrType(HostIp hostIp) {
		if (hostIp == null)
			return null;

		AddrType addr = AddrType.Factory.newInstance();

		addr.setIp(getIpType(hostIp.getType()));
		// Writes the public field directly, which holds the same value getAddr returns.
		addr.setStringValue(hostIp.address);
		return addr;
	}

	/**
	 * Gets the host IP array.
	 * 
	 * @param addrs
	 *            an array of addr type
	 * @return the host ip array
	 */
	public static HostIp[] getHostIpArray(AddrType addrs[]) {
		// Null and empty arrays both give null, so callers never see an empty array; the same rule
		// holds for the other array converters below.
		if (addrs == null)
			return null;

		if (addrs.length == 0)
			return null;

		HostIp ips[] = new HostIp[addrs.length];

		int i = 0;
		// Null elements are kept as null entries at the same index, not skipped.
		for (AddrType addr : addrs)
			ips[i++] = getHostIp(addr);

		return ips;
	}

	/**
	 * Gets the addr type array.
	 * 
	 * @param hostIps
	 *            an array of host ip
	 * @return the addr type array
	 */
	public static AddrType[] getAddrTypeArray(HostIp[] hostIps) {
		if (hostIps == null)
			return null;

		if (hostIps.length == 0)
			return null;

		AddrType addrs[] = new AddrType[hostIps.length];

		int i = 0;
		for (HostIp ip : hostIps)
			addrs[i++] = getAddrType(ip);

		return addrs;
	}

	/**
	 * Gets the host.
	 * 
	 * @param hostAttr
	 *            an host attr
	 * @return the host
	 */
	public static Host getHost(HostAttrType hostAttr) {
		// hostAttr must not be null; there is no null check here, unlike the array converters.
		Host host = new Host(hostAttr.getHostName());

		host.setIps(getHostIpArray(hostAttr.getHostAddrArray()));

		return host;
	}

	/**
	 * Gets the host.
	 * 
	 * @param hostObj
	 *            an host obj
	 * @return the host
	 */
	public static Host getHost(String hostObj) {
		Host host = new Host(hostObj);
		return host;
	}

	/**
	 * Gets the host attr type.
	 * 
	 * @param host
	 *            an host
	 * @return the host attr type
	 */
	public static HostAttrType getHostAttrType(Host host) {
		HostAttrType hostAttr = HostAttrType.Factory.newInstance();

		hostAttr.setHostName(host.getName());
		// A host without addresses passes null, which leaves the address list unset.
		hostAttr.setHostAddrArray(getAddrTypeArray(host.getIps()));

		return hostAttr;
	}

	/**
	 * Gets the host array.
	 * 
	 * @param hostAttrs
	 *            an array of host attr
	 * @return the host array
	 */
	public static Host[] getHostArray(HostAttrType[] hostAttrs) {
		if (hostAttrs == null)
			return null;

		if (hostAttrs.length == 0)
			return null;

		Host hosts[] = new Host[hostAttrs.length];

		int i = 0;
		for (HostAttrType hostAttr : hostAttrs)
			hosts[i++] = getHost(hostAttr);

		return hosts;
	}

	/**
	 * Gets the host array.
	 * 
	 * @param hostObjs
	 *            an array of string
	 * @return the host array
	 */
	public static Host[] getHostArray(String[] hostObjs) {
		if (hostObjs == null)
			return null;

		if (hostObjs.length == 0)
			return null;

		Host hosts[] = new Host[hostObjs.length];

		int i = 0;
		for (String hostObj : hostObjs)
			hosts[i++] = getHost(hostObj);

		return hosts;
	}

	/**
	 * Gets the host attr type array.
	 * 
	 * @param hosts
	 *            an array of host
	 * @return the host attr type array
	 */
	public static HostAttrType[] getHostAttrTypeArray(Host[] hosts) {
		if (hosts == null)
			return null;

		if (hosts.length == 0)
			return null;

		HostAttrType hostAttrs[] = new HostAttrType[hosts.length];

		int i = 0;
		for (Host host : hosts)
			hostAttrs[i++] = getHostAttrType(host);

		return hostAttrs;
	}

}
