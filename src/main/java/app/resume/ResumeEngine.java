package app.resume;

import host.ResumeHost;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;

/**
 * Resumes a value through the host in two legs: the call, then the task, each in its own frame.
 */
public final class ResumeEngine {

	private final ResumeHost host;

	public ResumeEngine(ResumeHost host) {
		this.host = host;
	}

	public final Object resume(Object value, Continuation completion) {
		if (completion instanceof TaskResumer task && (task.state & Integer.MIN_VALUE) != 0) {
			// second turn done: the frame hands the value on to the caller
			ResultKt.throwOnFailure(task.result);
			return task.result;
		}
		if (completion instanceof CallResumer call && (call.state & Integer.MIN_VALUE) != 0) {
			ResultKt.throwOnFailure(call.result);
			// the answer goes back to the host for one more turn
			TaskResumer task = new TaskResumer(this, call.getCompletion());
			task.state = 1;
			return host.resume(call.result, task);
		}
		CallResumer call = new CallResumer(this, completion);
		call.state = 1;
		return host.resume(value, call);
	}
}
