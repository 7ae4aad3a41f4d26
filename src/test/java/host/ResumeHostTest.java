/*
 * Tests that ResumeHost holds resume calls until run() and then returns each caller the value it
 * handed in, and that ResumeEngine's two-turn path and its failures reach the caller.
 */
package host;

import static org.junit.Assert.*;

import app.resume.ResumeEngine;
import java.util.ArrayList;
import java.util.List;
import kotlin.Result;
import kotlin.ResultKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import org.junit.Test;

public class ResumeHostTest {

	final List<Object> got = new ArrayList<>();
	final ResumeHost host = new ResumeHost();
	/**
	 * Records each result it is resumed with, so the order in which turns finish can be checked.
	 */
	final Continuation<Object> caller = new Continuation<>() {
		public CoroutineContext getContext() {
			return EmptyCoroutineContext.INSTANCE;
		}

		public void resumeWith(Object result) {
			got.add(result);
		}
	};

	@Test
	public void callsWaitForRunThenGetTheirOwnValuesInTurn() {
		new ResumeEngine(host).resume("engine", caller);
		host.resume("a", caller);
		host.resume("b", caller);
		assertTrue(got.isEmpty());
		host.run();
		// The engine's first turn queues its second turn behind "a" and "b", so "engine" comes
		// last.
		assertEquals(List.of("a", "b", "engine"), got);
	}

	@Test
	public void failureReachesTheEngineCaller() {
		new ResumeEngine(host).resume("engine", caller);
		Exception e = new IllegalStateException();
		// Skips run() and fails the engine's only queued frame directly.
		host.queue.poll().resumeWith(ResultKt.createFailure(e));
		assertSame(e, ((Result.Failure) got.get(0)).exception);
	}
}
