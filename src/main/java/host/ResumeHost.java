package host;

import app.resume.FlowResumer;
import java.util.ArrayDeque;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

/**
 * Host whose resume calls wait for its next turn, then get back the value they handed in.
 */
public final class ResumeHost {

	final ArrayDeque<FlowResumer> queue = new ArrayDeque<>();

	public final Object resume(Object value, Continuation completion) {
		if (completion instanceof FlowResumer frame && (frame.state & Integer.MIN_VALUE) != 0) {
			// re-entry on the call's turn
			ResultKt.throwOnFailure(frame.result);
			return frame.result;
		}
		FlowResumer frame = new FlowResumer(this, completion);
		frame.state = 1;
		// kept until the turn resumes the frame with it
		frame.result = value;
		queue.add(frame);
		return IntrinsicsKt.getCOROUTINE_SUSPENDED();
	}

	public final void run() {
		// a turn may queue another call, which gets its turn in this run
		for (FlowResumer frame; (frame = queue.poll()) != null;) {
			frame.resumeWith(frame.result);
		}
	}
}
