package app.shell2;

import common.ContextMerger;

import functions.Operation;

import lambdas.SuspendBlock;

import resume.Resumable;

import scopes.TaskScope;

import values.UnitValue;

/**
 * Suspendable block that runs execCommand with the captured arguments and yields its ExecResult.
 */
public final class ExecContinuation extends SuspendBlock implements Operation {
	public final String[] commandArgs;

	public ExecContinuation(String[] commandArgs, Resumable completion) {
		super(completion);
		this.commandArgs = commandArgs;
	}

	@Override
	public final Object invoke(Object scope, Object completion) {
		TaskScope taskScope = (TaskScope) scope;
		// Binds a fresh copy to the completion and runs it at once with a unit result.
		return ((ExecContinuation) this.create((Resumable) completion, taskScope)).invokeSuspend(UnitValue.INSTANCE);
	}

	@Override
	public final Resumable create(Resumable completion, Object value) {
		// The scope value is ignored, and every copy shares the same argument array.
		return new ExecContinuation(this.commandArgs, completion);
	}

	@Override
	public final Object invokeSuspend(Object result) {
		ContextMerger.throwOnFailure(result);
		return StellarShell.execCommand(this.commandArgs);
	}
}
