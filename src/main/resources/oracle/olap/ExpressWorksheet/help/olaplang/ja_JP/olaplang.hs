# Japanese-locale help set: the pages are those of en_US
title OLAP DML Language Help
topic index ../en_US/index.html
topic DEFINE-C ../en_US/define.html
topic DEFINE ../en_US/define.html
topic CONSIDER-C ../en_US/consider.html
topic CONSIDER ../en_US/consider.html
topic PROGRAM-C ../en_US/program.html
topic PROGRAM ../en_US/program.html
topic AGGMAP-C ../en_US/aggmap.html
topic AGGMAP ../en_US/aggmap.html
topic MODEL-C ../en_US/model.html
topic MODEL ../en_US/model.html
topic EQ-C ../en_US/eq.html
topic EQ ../en_US/eq.html
topic SHOW-C ../en_US/show.html
topic SHOW ../en_US/show.html
topic DESCRIBE-C ../en_US/describe.html
topic DESCRIBE ../en_US/describe.html
topic CALL-C ../en_US/call.html
topic CALL ../en_US/call.html
topic EDIT-C ../en_US/edit.html
topic EDIT ../en_US/edit.html
topic OBJ-F ../en_US/obj.html
contents index OLAP DML commands and functions
contents AGGMAP-C AGGMAP command
contents CALL-C CALL command
contents CONSIDER-C CONSIDER command
contents DEFINE-C DEFINE command
contents DESCRIBE-C DESCRIBE command
contents EDIT-C EDIT command
contents EQ-C EQ command
contents MODEL-C MODEL command
contents OBJ-F OBJ function
contents PROGRAM-C PROGRAM command
contents SHOW-C SHOW command
