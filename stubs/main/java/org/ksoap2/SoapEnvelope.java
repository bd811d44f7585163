/*
 * Stand-in for the ksoap2 library's SoapEnvelope (no registry serves ksoap2), with only what
 * CityWeatherUtil uses: the SOAP 1.1 envelope around a body that a subclass writes and reads.
 */
package org.ksoap2;

import java.io.IOException;
import java.io.InputStream;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

public abstract class SoapEnvelope {
	public static final int VER11 = 110;
	public static final String ENV = "http://schemas.xmlsoap.org/soap/envelope/";

	public final int version;
	public Object bodyOut;
	public Object bodyIn;

	protected SoapEnvelope(int version) {
		this.version = version;
	}

	public void setOutputSoapObject(Object soapObject) {
		bodyOut = soapObject;
	}

	/** The whole request document: the envelope, its body and bodyOut inside. */
	public String toXml() {
		StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>");
		sb.append("<soap:Envelope xmlns:soap=\"").append(ENV).append("\"><soap:Body>");
		writeBody(sb);
		return sb.append("</soap:Body></soap:Envelope>").toString();
	}

	/**
	 * Reads a reply into bodyIn. A SOAP fault is thrown as an IOException carrying its
	 * faultstring.
	 */
	public void parse(InputStream in) throws IOException, XmlPullParserException {
		XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
		factory.setNamespaceAware(true);
		XmlPullParser parser = factory.newPullParser();
		parser.setInput(in, null);
		while (parser.next() != XmlPullParser.END_DOCUMENT) {
			if (parser.getEventType() == XmlPullParser.START_TAG && ENV.equals(parser.getNamespace()) && "Body".equals(parser.getName())) {
				while (parser.nextTag() == XmlPullParser.START_TAG) {
					if (ENV.equals(parser.getNamespace()) && "Fault".equals(parser.getName())) {
						throw new IOException("SOAP fault: " + faultString(parser));
					}
					bodyIn = readBody(parser);
				}
				return;
			}
		}
		throw new XmlPullParserException("no SOAP Body in the reply");
	}

	private static String faultString(XmlPullParser parser) throws IOException, XmlPullParserException {
		int depth = parser.getDepth();
		String text = "";
		while (parser.next() != XmlPullParser.END_DOCUMENT && parser.getDepth() >= depth) {
			if (parser.getEventType() == XmlPullParser.START_TAG && "faultstring".equals(parser.getName())) {
				text = parser.nextText();
			}
		}
		return text;
	}

	protected abstract void writeBody(StringBuilder sb);

	/** Reads the element at the parser's START_TAG up to its END_TAG. */
	protected abstract Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException;
}
