package messaging;

/** The result of a method call, handed in by the channel's caller. */
public interface Result {
}
