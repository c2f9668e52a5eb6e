#!/bin/bash
# Checks what LogTracer prints as the example runs with the agent.
mvn -B -q package && mvn -B -q dependency:build-classpath -Dmdep.outputFile=target/cp || exit 1
pass=0 fail=0
run() { java -javaagent:target/agent.jar -Dlogsink_enabled=true -Dlog4j2.enableDirectEncoders=false "$@" -cp target/test-classes:$(<target/cp) Example hello | sed 's/[0-9]\+/N/g'; }
check() { if eval "$2"; then ((pass++)); else ((fail++)); echo "FAILED: $1"; fi; }
job='AppLog N {appender=Console, exception=java.lang.Exception, level=ERROR} {loggerName=Example, threadName=main}
ERROR Example hello
java.lang.Exception: hello
	Example.lambda$main$N(Example.java:N) ~[test-classes/:?]

ERROR Example hello'
check job '[ "$(run -Dtrace_log4j_stack_depth=1)" = "$job" ]'
check limit 'run -Dtrace_log4j_limit_content_length=5 | grep -q "^ERROR ...(truncated)java"'
check ignore '[ "$(run -Dignore_log4j_appender_set=Other,Console)" = "ERROR Example hello" ]'
echo "$pass passed, $fail failed"
[ $fail = 0 ]
