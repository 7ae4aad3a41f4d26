package app.resume;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame that holds the result and state of a suspended ResumeEngine.resume call between
 * resumptions.
 */
public final class CallResumer extends ContinuationImpl {

	public Object result;
	public int state;

	public final ResumeEngine owner;

	public CallResumer(ResumeEngine owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// sign bit tells the owner's state machine that it is being resumed
		this.state |= Integer.MIN_VALUE;
		// The first argument is null on re-entry.
		return this.owner.resume(null, this);
	}
}
