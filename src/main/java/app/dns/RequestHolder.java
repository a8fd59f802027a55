package app.dns;

import java.util.List;

import app.dns.request.Callback2;
import app.dns.request.Codec;
import app.dns.request.Parser;
import app.dns.request.RequestBuilder2;
import app.dns.request.Task2;

public abstract class RequestHolder<T> implements RequestBuilder2<T> {

	public Task2 handler;


	public int count;
	public String tag;
	public T value;
	public List<Codec> codecs;
	public Parser parser;
	public Callback2 callback;
	/** The HTTP method code and the request body that the task sends. */
	public int method;
	public T body;

	public RequestHolder(Task2 handler) {
		this.handler = handler;


	}

}
