package app.resume;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Separate frame for ResumeEngine.resume, holding its own result and state apart from CallResumer.
 */
public final class TaskResumer extends ContinuationImpl {

	public Object result;
	public int state;

	public final ResumeEngine owner;

	public TaskResumer(ResumeEngine owner, Continuation completion) {
		super(completion);
		this.owner = owner;
	}

	@Override
	public final Object invokeSuspend(Object obj) {
		// Both fields are set before resume is called, because resume runs at once on this frame.
		this.result = obj;
		// sign bit tells the owner's state machine that it is being resumed
		this.state |= Integer.MIN_VALUE;
		return this.owner.resume(null, this);
	}
}
