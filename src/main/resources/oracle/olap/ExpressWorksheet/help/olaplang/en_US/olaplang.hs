# OLAP DML language help set: title, topics (id, page), contents (id, label)
title OLAP DML Language Help
topic index index.html
topic DEFINE-C define.html
topic DEFINE define.html
topic CONSIDER-C consider.html
topic CONSIDER consider.html
topic PROGRAM-C program.html
topic PROGRAM program.html
topic AGGMAP-C aggmap.html
topic AGGMAP aggmap.html
topic MODEL-C model.html
topic MODEL model.html
topic EQ-C eq.html
topic EQ eq.html
topic SHOW-C show.html
topic SHOW show.html
topic DESCRIBE-C describe.html
topic DESCRIBE describe.html
topic CALL-C call.html
topic CALL call.html
topic EDIT-C edit.html
topic EDIT edit.html
topic OBJ-F obj.html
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
