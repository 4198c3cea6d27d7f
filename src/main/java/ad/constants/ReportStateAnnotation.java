/*
 * Report state constants 1 to 3; SOURCE retention drops the annotation after compilation, but the
 * ints stay usable.
 */
package ad.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
  public @interface ReportStateAnnotation {
  int REPORT_STATE_1 = 1;
  int REPORT_STATE_2 = 2;
  int REPORT_STATE_3 = 3;
  }
