package app.dns;

import app.dns.request.Task2;

public abstract class BaseJsonHandler<T> implements Task2<T> {
}
