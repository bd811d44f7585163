/*
 * Stand-in for the ksoap2 library's SoapSerializationEnvelope (no registry serves ksoap2), with
 * only what CityWeatherUtil uses: it writes a SoapObject as the body and reads the reply's body
 * element into SoapObjects.
 */
package org.ksoap2.serialization;

import java.io.IOException;

import org.ksoap2.SoapEnvelope;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class SoapSerializationEnvelope extends SoapEnvelope {
	/**
	 * For .NET (document/literal) services: the properties are written in the namespace of
	 * their SoapObject. Otherwise they are written unqualified.
	 */
	public boolean dotNet;

	public SoapSerializationEnvelope(int version) {
		super(version);
	}

	/** The first property of the reply's body element, which is the result of the call. */
	public Object getResponse() {
		if (bodyIn instanceof SoapObject && !((SoapObject) bodyIn).values.isEmpty()) {
			return ((SoapObject) bodyIn).getProperty(0);
		}
		return null;
	}

	@Override
	protected void writeBody(StringBuilder sb) {
		if (bodyOut instanceof SoapObject) {
			write(sb, (SoapObject) bodyOut);
		}
	}

	private void write(StringBuilder sb, SoapObject object) {
		sb.append("<n0:").append(object.name).append(" xmlns:n0=\"").append(escape(object.namespace)).append("\">");
		for (int i = 0; i < object.values.size(); i++) {
			String tag = (dotNet ? "n0:" : "") + object.names.get(i);
			Object value = object.values.get(i);
			sb.append('<').append(tag).append('>');
			if (value instanceof SoapObject) {
				write(sb, (SoapObject) value);
			} else if (value != null) {
				sb.append(escape(value.toString()));
			}
			sb.append("</").append(tag).append('>');
		}
		sb.append("</n0:").append(object.name).append('>');
	}

	private static String escape(String s) {
		return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
	}

	/** An element with child elements becomes a SoapObject, any other its text. */
	@Override
	protected Object readBody(XmlPullParser parser) throws IOException, XmlPullParserException {
		SoapObject object = new SoapObject(parser.getNamespace(), parser.getName());
		StringBuilder text = new StringBuilder();
		boolean children = false;
		while (parser.next() != XmlPullParser.END_TAG) {
			if (parser.getEventType() == XmlPullParser.START_TAG) {
				children = true;
				String name = parser.getName();
				object.addProperty(name, readBody(parser));
			} else if (parser.getEventType() == XmlPullParser.TEXT) {
				text.append(parser.getText());
			}
		}
		return children ? object : text.toString();
	}
}
