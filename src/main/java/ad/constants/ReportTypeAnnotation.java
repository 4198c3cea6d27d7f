/*
 * Report type constants 1 and 2; SOURCE retention keeps the annotation out of runtime reflection.
 */
package ad.constants;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
  public @interface ReportTypeAnnotation {
    int REPORT_TYPE_1 = 1;
    int REPORT_TYPE_2 = 2;
}
