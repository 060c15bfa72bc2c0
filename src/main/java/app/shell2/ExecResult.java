package app.shell2;

import java.util.Objects;

/**
 * Outcome of one command: all stdout text, all stderr text, the exit code and whether the run
 * counts as success.
 */
public final class ExecResult {
   public final int exitCode;
   public final String output;
   public final boolean success;
   public final String error;

   /**
    * Argument order differs from field order. execCommand passes exitCode == 0 as success, and -1
    * with an empty output when the command could not run.
    */
   public ExecResult(String output, int exitCode, String error, boolean success) {
      this.success = success;
      this.output = output;
      this.error = error;
      this.exitCode = exitCode;
   }

   @Override
   public final boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ExecResult)) {
         return false;
      } else {
         ExecResult result = (ExecResult)other;
         if (this.success != result.success) {
            return false;
         } else if (!Objects.equals(this.output, result.output)) {
            return false;
         } else if (!Objects.equals(this.error, result.error)) {
            return false;
         } else {
            return this.exitCode == result.exitCode;
         }
      }
   }

   @Override
   public final int hashCode() {
      // Uses the same four fields as equals, so equal results hash alike.
      return (((Boolean.hashCode(this.success) * 31 + this.output.hashCode()) * 31 + this.error.hashCode()) * 31) + Integer.hashCode(this.exitCode);
   }

   @Override
   public final String toString() {
      return "ExecResult(success=" + this.success + ", output=" + this.output + ", error=" + this.error + ", exitCode=" + this.exitCode + ")";
   }
}
