package app.resume;

import host.ResumeHost;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Frame that holds the result and state of a suspended ResumeHost.resume call between resumptions.
 */
public final class FlowResumer extends ContinuationImpl {

	public Object result;
	public int state;

	public final ResumeHost owner;

	public FlowResumer(ResumeHost owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		this.result = obj;
		// sign bit tells the owner's state machine that it is being resumed
		this.state |= Integer.MIN_VALUE;
		// The first argument is null on re-entry; the value arrives in this frame's result field.
		return this.owner.resume(null, this);
	}
}
