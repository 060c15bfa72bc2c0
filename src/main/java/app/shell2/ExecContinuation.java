package app.shell2;

import common.ContextMerger;

import kotlin.jvm.functions.Function2;

import kotlin.coroutines.jvm.internal.SuspendLambda;

import kotlin.coroutines.Continuation;

import kotlinx.coroutines.CoroutineScope;

import kotlin.Unit;

/**
 * Suspendable block that runs execCommand with the captured arguments and yields its ExecResult.
 */
public final class ExecContinuation extends SuspendLambda implements Function2<Object, Object, Object> {
	public final String[] commandArgs;

	public ExecContinuation(String[] commandArgs, Continuation completion) {
		super(2, completion);
		this.commandArgs = commandArgs;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		CoroutineScope taskScope = (CoroutineScope) scope;
		// Binds a fresh copy to the completion and runs it at once with a unit result.
		return ((ExecContinuation) this.create(taskScope, (Continuation) completion)).invokeSuspend(Unit.INSTANCE);
	}

	@Override
	public final Continuation create(Object value, Continuation completion) {
		// The scope value is ignored, and every copy shares the same argument array.
		return new ExecContinuation(this.commandArgs, completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ContextMerger.throwOnFailure(result);
		return StellarShell.execCommand(this.commandArgs);
	}
}
