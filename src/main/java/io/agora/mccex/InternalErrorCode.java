/*
 * Maps internal error kinds to fixed integer codes: 0 for success and distinct negative values
 * from -1 to -10 for failures.
 */
package io.agora.mccex;

public enum InternalErrorCode {
   ERR_CODE_OK(0),
   ERR_CODE_PARAM_ERR(-1),
   ERR_CODE_PITCH_ERR(-2),
   ERR_CODE_LYRIC_ERR(-3),
   ERR_CODE_TOKEN_ERR(-4),
   ERR_CODE_NETWORK_ERR(-5),
   ERR_CODE_REQUEST_ERR(-6),
   ERR_CODE_PRIVILEGE_ERR(-7),
   ERR_CODE_REPEAT_REQUEST_ERR(-8),
   ERR_CODE_NO_ACTIVATE_ERR(-9),
   ERR_CODE_PTS_ERR(-10);

   private final int code;

   InternalErrorCode(int code) {
      this.code = code;
   }

   public final int getCode() {
      return this.code;
   }
}
